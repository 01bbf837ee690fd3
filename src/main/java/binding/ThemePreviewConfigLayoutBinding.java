package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of theme_preview_config_layout; its screens reach their views through the root. */
public final class ThemePreviewConfigLayoutBinding extends ViewDataBinding {
    public ThemePreviewConfigLayoutBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
