/*
 * Holds a wallpaper card's views, looked up once when the holder is created, so that each bind
 * reuses them.
 */
package app.themestore.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;
import com.liveeffectlib.views.RoundImageView;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final RoundImageView preview;
    /** The card's like button and count, looked up once for the holder's binds. */
    public final viewbinding.ThemeItemLayoutBinding like;

    public WallpaperViewHolder(View v) {
        super(v);

        // The thumb view must be a RoundImageView, or this cast throws.
        preview = (RoundImageView) v.findViewById(R.id.thumb);
        ImageView love = (ImageView) v.findViewById(R.id.love);
        like = new viewbinding.ThemeItemLayoutBinding(null, v);
    }
}
