/*
 * A ViewDataBinding for set_wallpaper_activity whose constructor only forwards component and root;
 * no child fields are found or kept here.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of set_wallpaper_activity; its screens reach their views through the root. */
public final class SetWallpaperActivityBinding extends ViewDataBinding {
    public SetWallpaperActivityBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
