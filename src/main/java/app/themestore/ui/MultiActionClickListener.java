/*
 * Click listener with two unrelated uses chosen by mode; owner, item and handler are cast
 * differently for each. Mode 0 toggles the like state of a WallpaperData in a WallpaperGridAdapter
 * cell: it swaps the icon, adds or removes the favorite, stores the liked flag and moves likeCount
 * by one. Any other mode runs a BottomActionBar button. It deselects the previous action, selects
 * the clicked one unless it was already selected, queues bottom-sheet states, calls the wrapped
 * listener and then applies the queue's head.
 */
package app.themestore.ui;

import android.view.View;

import com.android.wallpaper.widget.BottomActionBar;
import com.welrovan.os14.launcher.R;

import action.BottomAction;
import favorite.WallpaperFavorites;
import model.WallpaperData;
import viewbinding.ThemeItemLayoutBinding;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object item;
    public final Object handler;

    public MultiActionClickListener(Object owner, int mode, Object item, Object handler) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WallpaperData wallpaperData = (WallpaperData) this.owner;
                // Example: liked with a count of 5 gives icon ic_like2, the favorite removed,
                // count 4, liked false and the text "4".
                boolean isLiked = wallpaperData.liked;
                ThemeItemLayoutBinding binding = (ThemeItemLayoutBinding) this.item;
                WallpaperGridAdapter wallpaperGridAdapter = (WallpaperGridAdapter) this.handler;
                if (isLiked) {
                    binding.likeButton.setImageResource(R.drawable.ic_like2);
                    WallpaperFavorites.removeFavorite(wallpaperGridAdapter.context, wallpaperData);
                    WallpaperFavorites.setLiked(wallpaperGridAdapter.context, wallpaperData.id, false);
                    wallpaperData.likeCount--;
                } else {
                    binding.likeButton.setImageResource(R.drawable.ic_like1);
                    WallpaperFavorites.addFavorite(wallpaperGridAdapter.context, wallpaperData);
                    WallpaperFavorites.setLiked(wallpaperGridAdapter.context, wallpaperData.id, true);
                    wallpaperData.likeCount++;
                }
                // The flag flips only after the branch, so the branch above reads the old state.
                wallpaperData.liked = !wallpaperData.liked;
                binding.likeCount.setText(String.valueOf(wallpaperData.likeCount));
                return;
            default:
                BottomActionBar actionBar = (BottomActionBar) this.owner;
                BottomAction selectedAction = actionBar.selectedAction;
                BottomActionBar.QueueStateBottomSheetBehavior behavior = actionBar.bottomSheetBehavior;
                // If the recorded action's view is no longer selected, the record is only cleared.
                // Otherwise that view is deselected, and for an expandable action state 4
                // (BottomSheetBehavior's collapsed state) is queued.
                if (selectedAction == null || !((View) actionBar.actionMap.get(selectedAction)).isSelected()) {
                    actionBar.selectedAction = null;
                } else {
                    actionBar.updateSelectedState(actionBar.selectedAction, false);
                    if (actionBar.isExpandable(actionBar.selectedAction)) {
                        behavior.enqueue(4);
                    }
                }
                BottomAction clickedAction = (BottomAction) this.item;
                // This read comes after the block above, so tapping the selected action again
                // finds it still recorded and clears it. Example: tapping A twice selects A and
                // queues 3 (expanded), then deselects A, queues 4 and leaves nothing selected.
                BottomAction currentAction = actionBar.selectedAction;
                if (clickedAction == currentAction) {
                    actionBar.selectedAction = null;
                } else {
                    actionBar.selectedAction = clickedAction;
                    actionBar.lastSelectedAction = clickedAction;
                    actionBar.updateSelectedState(clickedAction, true);
                    if (actionBar.isExpandable(actionBar.selectedAction)) {
                        behavior.enqueue(3);
                    }
                }
                ((View.OnClickListener) this.handler).onClick(view);
                // Apply the first queued sheet state
                if (!behavior.stateQueue.isEmpty()) {
                    // getFirst leaves the head in the queue; isQueueProcessing records that
                    // applying the queue has begun.
                    behavior.setState(((Integer) behavior.stateQueue.getFirst()).intValue());
                    behavior.isQueueProcessing = true;
                    return;
                }
                return;
        }
    }
}
