/*
 * ViewDataBinding of theme_pre_item with no cached views; its constructor passes component and
 * root up, in that order.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of theme_pre_item; its screens reach their views through the root. */
public final class ThemePreItemBinding extends ViewDataBinding {
    public ThemePreItemBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
