/*
 * Binds play_wallpaper_activity for the data-binding library; its constructor hands component and
 * root on to ViewDataBinding and caches no views.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of play_wallpaper_activity; its screens reach their views through the root. */
public final class PlayWallpaperActivityBinding extends ViewDataBinding {
    public PlayWallpaperActivityBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
