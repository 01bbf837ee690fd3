/*
 * Connects the theme_lib_search_layout root to data binding by forwarding it and the component to
 * ViewDataBinding; no child view is cached.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of theme_lib_search_layout; its screens reach their views through the root. */
public final class ThemeLibSearchLayoutBinding extends ViewDataBinding {
    public ThemeLibSearchLayoutBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
