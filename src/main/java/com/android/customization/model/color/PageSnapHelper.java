/*
 * Snaps a paged grid RecyclerView to whole pages, acting only when the layout manager is
 * PageGridLayoutManager, whose snap offsets, current page, items per page and page count drive
 * each decision. A fling faster than 1000 on either axis becomes a PageSmoothScroller run to the
 * first item of the next or previous page; slower flings are left to RecyclerView. When scrolling
 * settles, findSnapView picks a child and calculateDistanceToFinalSnap asks the layout manager how
 * far to move it. attachToRecyclerView must run first, because onFling and createSnapScroller use
 * the RecyclerView it stores.
 */
package com.android.customization.model.color;

import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public final class PageSnapHelper extends SnapHelper {
    /**
     * Set only in attachToRecyclerView and null before it.
     */
    public RecyclerView recyclerView;

    @Override
    public final void attachToRecyclerView(RecyclerView attachedRecyclerView) {
        super.attachToRecyclerView(attachedRecyclerView);
        recyclerView = attachedRecyclerView;
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int targetPos = layoutManager.getPosition(targetView);
        int[] out = new int[2];
        // Any other layout manager gets {0, 0}, meaning no snap movement.
        if (layoutManager instanceof PageGridLayoutManager) {
            out = ((PageGridLayoutManager) layoutManager).getSnapOffset(targetPos);
        }
        return out;
    }

    @Override
    public final LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        // Without a scroll vector provider no scroller is made, which makes snapFromFling report
        // no snap.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new PageSmoothScroller(recyclerView);
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View child = null;
        if (layoutManager instanceof PageGridLayoutManager) {
            PageGridLayoutManager mPageGridLayoutManager = (PageGridLayoutManager) layoutManager;
            // A focused child wins; otherwise the child holding the first item of the current page
            // is chosen, e.g. page 2 with 6 items per page looks for position 12. If that item is
            // not laid out the first attached child is used; with no children, or another layout
            // manager, null means nothing to snap.
            if (mPageGridLayoutManager.getFocusedChild() != null) {
                child = mPageGridLayoutManager.getFocusedChild();
            } else if (mPageGridLayoutManager.getChildCount() > 0) {
                int firstViewPos = mPageGridLayoutManager.findCurrentPageIndex() * mPageGridLayoutManager.itemsPerPage;
                for (int i = 0; i < mPageGridLayoutManager.getChildCount(); i++) {
                    if (mPageGridLayoutManager.getPosition(mPageGridLayoutManager.getChildAt(i)) == firstViewPos) {
                        return mPageGridLayoutManager.getChildAt(i);
                    }
                }
                return mPageGridLayoutManager.getChildAt(0);
            }
        }
        return child;
    }

    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int targetPosition = -1;
        // -1 tells snapFromFling not to start a fling snap.
        if (layoutManager == null || !(layoutManager instanceof PageGridLayoutManager)) {
            return targetPosition;
        }
        PageGridLayoutManager mPageGridLayoutManager = (PageGridLayoutManager) layoutManager;
        int targetPage;
        // The horizontal axis takes priority; vertical velocity is checked only when horizontal
        // scrolling is off.
        if (mPageGridLayoutManager.canScrollHorizontally()) {
            // Example: currentPage 2, itemsPerPage 6 and velocityX 1500 give page 3 and position
            // 18; on the last page the target clamps to pageCount - 1, so the fling returns to
            // that page's first item.
            if (velocityX > 1000) {
                targetPage = mPageGridLayoutManager.currentPage + 1;
                if (targetPage >= mPageGridLayoutManager.getPageCount()) {
                    targetPage = mPageGridLayoutManager.getPageCount() - 1;
                }
                return targetPage * mPageGridLayoutManager.itemsPerPage;
            } else if (velocityX < -1000) {
                targetPage = mPageGridLayoutManager.currentPage - 1;
                if (targetPage < 0) {
                    targetPage = 0;
                }
                return targetPage * mPageGridLayoutManager.itemsPerPage;
            } else {
                return targetPosition;
            }
        } else if (!mPageGridLayoutManager.canScrollVertically()) {
            return targetPosition;
        } else {
            if (velocityY > 1000) {
                targetPage = mPageGridLayoutManager.currentPage + 1;
                if (targetPage >= mPageGridLayoutManager.getPageCount()) {
                    targetPage = mPageGridLayoutManager.getPageCount() - 1;
                }
                return targetPage * mPageGridLayoutManager.itemsPerPage;
            } else if (velocityY >= -1000) {
                return targetPosition;
            } else {
                targetPage = mPageGridLayoutManager.currentPage - 1;
                if (targetPage < 0) {
                    targetPage = 0;
                }
                return targetPage * mPageGridLayoutManager.itemsPerPage;
            }
        }
    }

    @Override
    public final boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        if (recyclerView.getAdapter() == null) {
            return false;
        }
        // With both speeds at most 1000, false lets RecyclerView run its normal fling; true means
        // a snap scroll has started.
        if ((Math.abs(velocityY) <= 1000 && Math.abs(velocityX) <= 1000) || !snapFromFling(layoutManager, velocityX, velocityY)) {
            return false;
        }
        return true;
    }

    public final boolean snapFromFling(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }
        // The scroller and then the target position must both succeed; any failure returns false
        // before a scroll begins.
        LinearSmoothScroller smoothScroller = createSnapScroller(layoutManager);
        if (smoothScroller == null) {
            return false;
        }
        int targetPosition = findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (targetPosition == -1) {
            return false;
        }
        smoothScroller.setTargetPosition(targetPosition);
        layoutManager.startSmoothScroll(smoothScroller);
        return true;
    }
}
