/*
 * Wraps an inflated icon_shape_item tree for data binding: the constructor passes component and
 * root to ViewDataBinding and finds no child views.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of icon_shape_item; its screens reach their views through the root. */
public final class IconShapeItemBinding extends ViewDataBinding {
    public IconShapeItemBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
