/*
 * A data binding with no variables or view fields of its own; it only passes the root view and
 * binding component to ViewDataBinding.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of detail_title_bar_layout; its screens reach their views through the root. */
public final class DetailTitleBarLayoutBinding extends ViewDataBinding {
    public DetailTitleBarLayoutBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
