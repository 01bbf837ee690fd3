/*
 * Binds wallpaper_preview_bottom_bar_layout through ViewDataBinding; the constructor swaps its
 * arguments into the superclass order and defines no view fields of its own.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of wallpaper_preview_bottom_bar_layout; its screens reach their views through the root. */
public final class WallpaperPreviewBottomBarLayoutBinding extends ViewDataBinding {
    public WallpaperPreviewBottomBarLayoutBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
