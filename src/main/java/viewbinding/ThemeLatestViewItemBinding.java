/*
 * Binds one theme card of the store lists: the constructor finds each of the six child views under
 * the given root by id and stores it in a final field, so adapters reach the image, name, like
 * controls and badge directly.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.liveeffectlib.views.RoundImageView;
import com.welrovan.os14.launcher.R;

/** The views of theme_latest_view_item, one theme card of the store lists. */
public final class ThemeLatestViewItemBinding extends ViewDataBinding {
    public final RoundImageView themeImage;
    public final TextView themeName;
    public final View likeLayout;
    public final ImageView likeIcon;
    public final TextView likeCount;
    public final View badge;

    public ThemeLatestViewItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The view with this id must be a RoundImageView, or the assignment throws
        // ClassCastException.
        themeImage = root.findViewById(R.id.theme_image);
        themeName = root.findViewById(R.id.theme_name);
        likeLayout = root.findViewById(R.id.like_layout);
        likeIcon = root.findViewById(R.id.like_icon);
        likeCount = root.findViewById(R.id.like_count);
        badge = root.findViewById(R.id.badge);
    }
}
