/*
 * Toggles a wallpaper's favorite from its card: it adds or removes the wallpaper in
 * WallpaperFavorites, records the liked state, and updates the icon and count in place. Example:
 * likeCount 5 and not liked becomes 6 and liked, and another tap returns it to 5.
 */
package app.themestore.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

import favorite.WallpaperFavorites;
import model.WallpaperData;

public final class WallpaperLikeListener implements View.OnClickListener {
    public final WallpaperGridAdapter2 cardHost;
    public final WallpaperData wallpaper;
    public final ImageView likeIcon;
    public final TextView countView;

    public WallpaperLikeListener(WallpaperGridAdapter2 cardHost,
                          WallpaperData wallpaper,
                          ImageView likeIcon, TextView countView) {
        this.cardHost = cardHost;
        this.wallpaper = wallpaper;
        this.likeIcon = likeIcon;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        int count;

        if (wallpaper.liked) {
            likeIcon.setImageResource(R.drawable.love);
            WallpaperFavorites.removeFavorite(cardHost.context, wallpaper);
            WallpaperFavorites.setLiked(cardHost.context, wallpaper.id, false);
            count = wallpaper.likeCount - 1;
        } else {
            likeIcon.setImageResource(R.drawable.love_r);
            WallpaperFavorites.addFavorite(cardHost.context, wallpaper);
            WallpaperFavorites.setLiked(cardHost.context, wallpaper.id, true);
            count = wallpaper.likeCount + 1;
        }

        wallpaper.likeCount = count;
        // The liked flag flips only after the count is set, because the branch above chose by its
        // old value.
        wallpaper.liked = !wallpaper.liked;
        countView.setText(String.valueOf(wallpaper.likeCount));
    }
}
