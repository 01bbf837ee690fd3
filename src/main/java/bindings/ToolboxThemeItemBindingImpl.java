/*
 * Binds one toolbox_theme_item through ViewDataBinding; construction only hands bindingComponent
 * and root to the superclass and caches nothing else.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of layout toolbox_theme_item: its root, as no screen of this program reads its views. */
public final class ToolboxThemeItemBindingImpl extends ViewDataBinding {
    public ToolboxThemeItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
