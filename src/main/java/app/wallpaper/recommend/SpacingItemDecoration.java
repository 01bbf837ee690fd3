/*
 * Adds the card-spacing dimension to the right edge of every card but the last, so cards are
 * separated with no trailing gap at the end of the strip.
 */
package app.wallpaper.recommend;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final RecommendSection section;

    public SpacingItemDecoration(RecommendSection recommendSection) {
        this.section = recommendSection;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view,
                                     RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // A view with no adapter position yields -1, which also passes the check below and gets
        // the gap.
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        RecommendSection section = this.section;
        WallpaperCardAdapter wallpaperCardAdapter = section.adapter;
        // With 4 items, positions 0 to 2 get the gap and position 3 does not.
        if (childAdapterPosition < wallpaperCardAdapter.getItemCount() - 1) {
            rect.right = (int) section.context.getResources().getDimension(
                    R.dimen.wallpaper_card_spacing);
        }
    }
}
