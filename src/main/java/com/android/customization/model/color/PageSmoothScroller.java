/*
 * Smooth scroller that moves a paged grid so the target item lands at the offset its layout
 * manager reports, at a fixed speed scaled by screen density.
 */
package com.android.customization.model.color;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class PageSmoothScroller extends LinearSmoothScroller {
    public final RecyclerView recyclerView;

    public PageSmoothScroller(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Speed is 100 ms per inch: at 420 dpi each pixel takes 100/420 ms, so an 840 px move
        // takes 200 ms.
        return 100.0f / displayMetrics.densityDpi;
    }

    @Override
    public final void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Other layout managers leave the action unchanged here.
        if (layoutManager instanceof PageGridLayoutManager) {
            int[] snapDistances = ((PageGridLayoutManager) layoutManager).getSnapOffset(recyclerView.getChildAdapterPosition(targetView));
            int dx = snapDistances[0];
            int dy = snapDistances[1];
            // Duration follows the longer axis, so a diagonal snap ends on both axes together; a
            // zero offset gives time 0 and no update.
            int time = calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy)));
            if (time > 0) {
                action.update(dx, dy, time, mDecelerateInterpolator);
            }
        }
    }
}
