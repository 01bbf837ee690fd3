/*
 * Attaches the inflated wallpaper_category_view root to data binding by passing it and the
 * component to ViewDataBinding; no fields are added.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of wallpaper_category_view; its screens reach their views through the root. */
public final class WallpaperCategoryViewBinding extends ViewDataBinding {
    public WallpaperCategoryViewBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
