/*
 * Toggles a theme's like when its like area is tapped, keeping four copies in step: the count
 * text, the like icon, the like number and flag that ThemeUtils stores per theme name, and the
 * ThemeItem fields. Each click first reloads the stored count and flag into the shared
 * ThemeListAdapter fields. The stored flag, not the icon, therefore decides whether the click
 * likes or unlikes.
 */
package app.themestore.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.ThemeUtils;
import com.welrovan.theme.store.MobclickThemeReceiver;

import model.ThemeItem;

public final class FavoriteClickListener implements View.OnClickListener {

    public final TextView countView;

    public final ImageView favoriteView;

    public final ThemeItem item;

    public final ThemeListAdapter adapter;

    public FavoriteClickListener(ThemeListAdapter adapter, ThemeItem theme, TextView likeCount, ImageView likeIcon) {
        this.adapter = adapter;
        item = theme;
        countView = likeCount;
        favoriteView = likeIcon;
    }

    public final void onClick(View view) {
        // Example: stored count 5 and not liked gives text 6, stored 6, item.likeCount 6 and the
        // filled icon; a second tap reads 6 and liked, and goes back to 5.
        adapter.favoriteCount = ThemeUtils.getLikeNum(adapter.activity, item.likeCount, item.name);
        adapter.isFavorite = ThemeUtils.isLiked(adapter.activity, item.name);
        if (!adapter.isFavorite) {
            ThemeUtils.voteUp(adapter.activity, item);
            countView.setText((adapter.favoriteCount + 1) + "");
            ThemeUtils.setLikeNum(adapter.activity, adapter.favoriteCount + 1, item.name);
            item.likeCount = adapter.favoriteCount + 1;
            favoriteView.setImageResource(R.drawable.love_r);
            ThemeUtils.setLiked(adapter.activity, item.name, true);
            item.liked = true;
            MobclickThemeReceiver.logEvent(adapter.activity, "theme_click_favorite");
        } else {
            ThemeUtils.voteDown(adapter.activity, item);
            countView.setText((adapter.favoriteCount - 1) + "");
            ThemeUtils.setLikeNum(adapter.activity, adapter.favoriteCount - 1, item.name);
            item.likeCount = adapter.favoriteCount - 1;
            favoriteView.setImageResource(R.drawable.love);
            ThemeUtils.setLiked(adapter.activity, item.name, false);
            item.liked = false;
        }
        // The grow animation plays on both like and unlike.
        favoriteView.startAnimation(AnimationUtils.loadAnimation(adapter.activity, R.anim.bigger));
    }
}
