/*
 * Toggles the like on one theme card. It flips the stored liked flag, moves the stored count and
 * sends the vote. It then saves both values and updates the card's count text and heart.
 */
package app.themestore.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.ThemeUtils;

import model.ThemeItem;
import viewbinding.ThemeLatestViewItemBinding;

/**
 * A like on a theme card of the detail grid (kind 0) or the search grid (kind 1): the stored count
 * moves by one under the theme's name, so it stays the store's count or one more as the adapters
 * expect, the heart follows and the store hears the vote.
 */
public final class ThemeDetailClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter<?> adapter;
    public final ThemeItem item;
    public final ThemeLatestViewItemBinding binding;
    public final int kind;

    public ThemeDetailClickListener(RecyclerView.Adapter<?> adapter, ThemeItem item, ThemeLatestViewItemBinding binding, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        String key = item.themeName;
        // The new state is the opposite of what is stored under the theme's name, not the opposite
        // of item.liked.
        boolean liked = !ThemeUtils.isLiked(context, key);
        // Worked example: a stored count of 10 on an unliked theme gives liked true and 11, and a
        // second tap gives false and 10.
        int count = ThemeUtils.getLikeNum(context, item.likeCount, key) + (liked ? 1 : -1);
        if (liked) {
            ThemeUtils.voteUp(context, item);
        } else {
            ThemeUtils.voteDown(context, item);
        }
        // State is saved after the vote is sent and before the card changes, so the next tap reads
        // this result.
        ThemeUtils.setLiked(context, key, liked);
        ThemeUtils.setLikeNum(context, count, key);
        item.liked = liked;
        binding.likeCount.setText(String.valueOf(count));
        binding.likeIcon.setSelected(liked);
        binding.likeIcon.setImageResource(liked ? R.drawable.themestore_detail_like_pressed : R.drawable.themestore_detail_like_normal);
        binding.likeIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bigger));
    }
}
