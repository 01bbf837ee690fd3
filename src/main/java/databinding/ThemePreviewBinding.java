/*
 * A binding for the theme preview screen whose constructor looks up each view by id under root and
 * keeps it as a final field. The screen pairs a wallpaper image and a list of previews with the
 * theme's name, like and favourite controls. It also has buttons to customize and to apply, a
 * container for a nested fragment and a loading view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

/** The views of theme_preview: the theme's wallpaper and icons, its likes and its buttons. */
public final class ThemePreviewBinding extends ViewDataBinding {
    public final View container;
    public final View backButton;
    public final TextView themeName;
    public final TextView favoriteCount;
    public final ImageView favoriteButton;
    public final ImageView likeIcon;
    public final TextView likeCountText;
    public final View customizeButton;
    public final View applyButton;
    public final ImageView wallpaperPreview;
    public final RecyclerView previewList;
    public final View fragmentContainer;
    public final View loadingView;

    public ThemePreviewBinding(View root, DataBindingComponent component) {
        super(component, root);
        container = root.findViewById(R.id.container);
        backButton = root.findViewById(R.id.back_button);
        themeName = root.findViewById(R.id.theme_name);
        // The one like count: the screen shows it and the like tap moves it.
        favoriteCount = root.findViewById(R.id.like_count);
        favoriteButton = root.findViewById(R.id.favorite_button);
        likeIcon = root.findViewById(R.id.like_icon);
        // This is the same id as favoriteCount, so both fields refer to one TextView and text set
        // through either shows in both.
        likeCountText = root.findViewById(R.id.like_count);
        customizeButton = root.findViewById(R.id.customize_button);
        applyButton = root.findViewById(R.id.apply_button);
        wallpaperPreview = root.findViewById(R.id.wallpaper_preview);
        previewList = root.findViewById(R.id.preview_list);
        fragmentContainer = root.findViewById(R.id.fragment_container);
        loadingView = root.findViewById(R.id.loading);
    }
}
