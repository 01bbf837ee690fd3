/*
 * Wraps a wallpaper_latest_view_list root for the data-binding library, forwarding component and
 * root and caching no child views at all.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of wallpaper_latest_view_list; its screens reach their views through the root. */
public final class WallpaperLatestViewListBinding extends ViewDataBinding {
    public WallpaperLatestViewListBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
