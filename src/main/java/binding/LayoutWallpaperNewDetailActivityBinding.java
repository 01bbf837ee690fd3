/*
 * Ties the inflated layout_wallpaper_new_detail_activity root to a DataBindingComponent through
 * the ViewDataBinding constructor, swapping the argument order, and caches no child views.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of layout_wallpaper_new_detail_activity; its screens reach their views through the root. */
public final class LayoutWallpaperNewDetailActivityBinding extends ViewDataBinding {
    public LayoutWallpaperNewDetailActivityBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
