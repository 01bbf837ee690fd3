/*
 * Gives simple_store_layout a ViewDataBinding: the constructor reorders its two arguments for the
 * superclass and keeps no view references.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of simple_store_layout; its screens reach their views through the root. */
public final class SimpleStoreLayoutBinding extends ViewDataBinding {
    public SimpleStoreLayoutBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
