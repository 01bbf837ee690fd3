/*
 * Data binding for toolbox_theme_layout: the constructor forwards bindingComponent and root to
 * ViewDataBinding and declares no view fields at all.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of layout toolbox_theme_layout: its root, as no screen of this program reads its views. */
public final class ToolboxThemeLayoutBindingImpl extends ViewDataBinding {
    public ToolboxThemeLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
