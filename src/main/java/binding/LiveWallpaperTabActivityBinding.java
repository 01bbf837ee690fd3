/*
 * Looks up the tab bar and the ViewPager2 once in the constructor and exposes them as final
 * fields. An id missing from the inflated root leaves its field null, since findViewById returns
 * null when no view has that id.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.view.StoreTabBar;

/** The views of live_wallpaper_tab_activity: the tab bar over the pager of the live wallpaper store. */
public final class LiveWallpaperTabActivityBinding extends ViewDataBinding {
    public final StoreTabBar tabBar;
    public final ViewPager2 viewPager;

    public LiveWallpaperTabActivityBinding(View root, DataBindingComponent component) {
        super(component, root);
        tabBar = root.findViewById(R.id.tab_bar);
        viewPager = root.findViewById(R.id.view_pager);
    }
}
