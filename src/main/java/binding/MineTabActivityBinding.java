/*
 * Data-binding wrapper for an inflated mine_tab_activity root; construction forwards component and
 * root to ViewDataBinding and looks up nothing more.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of mine_tab_activity; its screens reach their views through the root. */
public final class MineTabActivityBinding extends ViewDataBinding {
    public MineTabActivityBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
