/*
 * Data binding of one wallpaper_feed_item_view: the constructor hands component and root to
 * ViewDataBinding and looks up no children.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of wallpaper_feed_item_view; its screens reach their views through the root. */
public final class WallpaperFeedItemViewBinding extends ViewDataBinding {
    public WallpaperFeedItemViewBinding(View root, DataBindingComponent component) {
        super(component, root);
    }
}
