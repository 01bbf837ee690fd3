package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of theme_detail_layout; its screens reach their views through the root. */
public final class ThemeDetailLayoutBinding extends ViewDataBinding {
    public ThemeDetailLayoutBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
