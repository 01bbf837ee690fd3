/*
 * Looks up the four child views of one inflated wallpaper card by id once, when constructed, and
 * keeps them in final fields so code that fills the card needs no further tree searches.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.R;

/** The views of theme_item_layout, one wallpaper card of the mine and wallpaper lists. */
public final class ThemeItemLayoutBinding extends ViewDataBinding {
    public final ImageView image;
    public final ImageView likeButton;
    public final TextView likeCount;
    public final View badge;

    public ThemeItemLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Any id missing under root leaves its field null.
        image = root.findViewById(R.id.image);
        likeButton = root.findViewById(R.id.like_button);
        likeCount = root.findViewById(R.id.like_count);
        badge = root.findViewById(R.id.badge);
    }
}
