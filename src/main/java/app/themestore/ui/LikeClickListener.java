/*
 * Toggles a theme card's like. It reads the stored count and liked state through ThemeUtils into
 * fields on the shared adapter, then votes up or down. It writes the new count and state back,
 * mirrors them on the ThemeItem, and updates the count text and the heart icon. Both branches end
 * with the bigger animation on the icon.
 */
package app.themestore.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.ThemeUtils;

import model.ThemeItem;

public final class LikeClickListener implements View.OnClickListener {
    public final ThemeGridAdapter adapter;
    public final ThemeItem theme;
    public final TextView countView;
    public final ImageView likeIcon;

    public LikeClickListener(ThemeGridAdapter adapter,
                      ThemeItem theme,
                      TextView countView,
                      ImageView likeIcon) {
        this.adapter = adapter;
        this.theme = theme;
        this.countView = countView;
        this.likeIcon = likeIcon;
    }

    @Override
    public void onClick(View v) {
        String id;
        // The stored count and liked state are keyed by theme.name; they land on the adapter, so
        // the listener of every card overwrites the same two fields.
        adapter.favoriteCount = ThemeUtils.getLikeNum(adapter.context,
                theme.likeCount, (id = theme.name));
        adapter.isFavorite = ThemeUtils.isLiked(adapter.context, id);

        if (!adapter.isFavorite) {
            ThemeUtils.voteUp(adapter.context, theme);
            // Example: a stored count of 10 is shown and saved as 11 here, and as 9 in the unlike
            // branch.
            countView.setText(String.valueOf(adapter.favoriteCount + 1));
            ThemeUtils.setLikeNum(adapter.context, adapter.favoriteCount + 1,
                    id = theme.name);
            theme.likeCount = adapter.favoriteCount + 1;
            likeIcon.setImageResource(R.drawable.love_r);
            ThemeUtils.setLiked(adapter.context, id, true);
            theme.liked = true;
        } else {
            ThemeUtils.voteDown(adapter.context, theme);
            countView.setText(String.valueOf(adapter.favoriteCount - 1));
            ThemeUtils.setLikeNum(adapter.context, adapter.favoriteCount - 1,
                    id = theme.name);
            theme.likeCount = adapter.favoriteCount - 1;
            likeIcon.setImageResource(R.drawable.love);
            ThemeUtils.setLiked(adapter.context, id, false);
            theme.liked = false;
        }

        likeIcon.startAnimation(AnimationUtils.
                loadAnimation(adapter.context, R.anim.bigger));
    }
}
