/*
 * A ViewDataBinding over layout_wp_detail_fragment that keeps nothing of its own: the constructor
 * only forwards component and root to the superclass.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of layout_wp_detail_fragment; its screens reach their views through the root. */
public final class LayoutWpDetailFragmentBinding extends ViewDataBinding {
    public LayoutWpDetailFragmentBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
