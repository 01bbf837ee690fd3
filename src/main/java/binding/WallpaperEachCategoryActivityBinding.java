/*
 * A ViewDataBinding for wallpaper_each_category_activity; construction forwards the component and
 * root in superclass order and keeps no references to child views.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of wallpaper_each_category_activity; its screens reach their views through the root. */
public final class WallpaperEachCategoryActivityBinding extends ViewDataBinding {
    public WallpaperEachCategoryActivityBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
