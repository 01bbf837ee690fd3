/*
 * Gives the toolbox_item_view row a ViewDataBinding by passing bindingComponent and root to the
 * superclass; the class declares no fields of its own.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of layout toolbox_item_view: its root, as no screen of this program reads its views. */
public final class ToolboxItemViewBindingImpl extends ViewDataBinding {
    public ToolboxItemViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
