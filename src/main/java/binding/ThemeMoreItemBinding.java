/*
 * A field-less ViewDataBinding for theme_more_item rows: construction just forwards the component
 * and the root to the superclass.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of theme_more_item; its screens reach their views through the root. */
public final class ThemeMoreItemBinding extends ViewDataBinding {
    public ThemeMoreItemBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
