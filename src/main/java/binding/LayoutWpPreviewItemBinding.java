/*
 * Finds the two child views of a layout_wp_preview_item row once, at construction, so a list can
 * use them as fields instead of searching on every bind. Only the first element of roots is read;
 * the rest are ignored.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.R;

/** The views of layout_wp_preview_item: the wallpaper's image and the loading view over it. */
public final class LayoutWpPreviewItemBinding extends ViewDataBinding {
    public final ImageView image;
    public final View loadingView;

    public LayoutWpPreviewItemBinding(DataBindingComponent component, View[] roots) {
        super(component, roots[0]);
        image = roots[0].findViewById(R.id.image);
        loadingView = roots[0].findViewById(R.id.loading);
    }
}
