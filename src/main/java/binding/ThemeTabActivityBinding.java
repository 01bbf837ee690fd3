/*
 * ViewDataBinding over theme_tab_activity; the constructor only calls the superclass with
 * component and root, caching no child views.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of theme_tab_activity; its screens reach their views through the root. */
public final class ThemeTabActivityBinding extends ViewDataBinding {
    public ThemeTabActivityBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
