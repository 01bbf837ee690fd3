/*
 * Data binding for one theme_preview_item: the constructor gives ViewDataBinding the component and
 * root and stores nothing else.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of theme_preview_item; its screens reach their views through the root. */
public final class ThemePreviewItemBinding extends ViewDataBinding {
    public ThemePreviewItemBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
