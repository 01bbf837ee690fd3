package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of layout_wp_preview_item; its screens reach their views through the root. */
public final class LayoutWpPreviewItemBinding extends ViewDataBinding {
    public LayoutWpPreviewItemBinding(DataBindingComponent component, View[] roots) {
        super(component, roots[0]);
    }
}
