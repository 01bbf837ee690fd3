/*
 * Wraps the theme_preview_layout root in a ViewDataBinding, forwarding its two constructor
 * arguments in swapped order and adding no fields.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of theme_preview_layout; its screens reach their views through the root. */
public final class ThemePreviewLayoutBinding extends ViewDataBinding {
    public ThemePreviewLayoutBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
