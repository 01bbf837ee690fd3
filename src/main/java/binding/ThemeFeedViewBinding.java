/*
 * Wrapper of the inflated theme_feed_view for data binding; it hands component and root to
 * ViewDataBinding and defines no fields.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of theme_feed_view; its screens reach their views through the root. */
public final class ThemeFeedViewBinding extends ViewDataBinding {
    public ThemeFeedViewBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
