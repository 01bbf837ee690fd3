/*
 * Lays items out in fixed pages, each a grid of rows by columns filled row-first, with the pages
 * set side by side. Scrolling is horizontal only. scrollX holds the scroll offset, and every
 * layout or scroll re-places just the cells that are visible. The snap helper uses getSnapOffset,
 * findCurrentPageIndex and the scroll vector to settle on whole pages.
 */
package com.android.customization.model.color;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays items out in pages of rows x columns, pages side by side, scrolled horizontally; the colour
 * grid pages with PageSnapHelper.
 */
public final class PageGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public final int rows;
    public final int columns;
    /**
     * Rows and columns must be positive; a zero here makes the page arithmetic divide by zero.
     */
    public final int itemsPerPage;
    /** The page shown when scrolling last stopped. */
    public int currentPage;
    /**
     * Offset in pixels, kept between 0 and the start of the last page.
     */
    private int scrollX;

    public PageGridLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        this.itemsPerPage = rows * columns;
    }

    private int pageWidth() {
        // One page spans the content width inside the padding.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public int getPageCount() {
        // Ceiling division: 10 items at 8 per page give (10 + 7) / 8 = 2 pages; no items gives 0.
        return (getItemCount() + this.itemsPerPage - 1) / this.itemsPerPage;
    }

    public int findCurrentPageIndex() {
        int width = pageWidth();
        // Rounds to the nearest page: a width of 1000 at scrollX 600 gives page 1. Before the
        // first layout the width is 0, which returns 0.
        return width <= 0 ? 0 : Math.round((float) this.scrollX / width);
    }

    /** The scroll that brings the page of the given position into place. */
    public int[] getSnapOffset(int position) {
        // Target page start minus the current scroll: position 9 at 8 per page is page 1, so with
        // width 1000 and scrollX 400 the offset is 600. A negative offset means scroll back.
        return new int[]{position / this.itemsPerPage * pageWidth() - this.scrollX, 0};
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the sign is used, telling a smooth scroller which way to go.
        return new PointF(Integer.signum(getSnapOffset(targetPosition)[0]), 0);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps a scroll left over from more items or a wider view, so the last page never
        // scrolls past its start.
        this.scrollX = Math.min(this.scrollX, Math.max(0, (getPageCount() - 1) * pageWidth()));
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, (getPageCount() - 1) * pageWidth());
        // Limits the move to stay within 0..max and returns what was used, so RecyclerView can
        // tell it hit an edge. At scrollX 900, max 1000 and dx 300, only 100 is consumed.
        int consumed = Math.max(-this.scrollX, Math.min(dx, max - this.scrollX));
        this.scrollX += consumed;
        fill(recycler);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Updated only once scrolling settles, not during drags or flings.
            this.currentPage = findCurrentPageIndex();
        }
    }

    // Lays out the items of the pages in view; the others go back to the recycler.
    private void fill(RecyclerView.Recycler recycler) {
        // Every attached view is scrapped first, so a view is only re-added if its cell is still
        // visible.
        detachAndScrapAttachedViews(recycler);
        int width = pageWidth();
        // Integer division; any leftover pixels stay empty at the right and bottom edges.
        int cellWidth = width / this.columns;
        int cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / this.rows;
        for (int i = 0; i < getItemCount() && width > 0; i++) {
            int page = i / this.itemsPerPage;
            // Column within the page, from the index inside the page: item 10 at 8 per page and 4
            // columns is slot 2 on page 1, so column 2.
            int left = getPaddingLeft() + page * width + i % this.itemsPerPage % this.columns * cellWidth - this.scrollX;
            // Skips cells wholly outside the view, so only one or two pages' worth are bound at a
            // time.
            if (left + cellWidth <= 0 || left >= getWidth()) {
                continue;
            }
            // Row within the page: slot 2 over 4 columns is row 0.
            int top = getPaddingTop() + i % this.itemsPerPage / this.columns * cellHeight;
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Each child is forced to exactly one cell's size, whatever its own layout params ask.
            child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(child, left, top, left + cellWidth, top + cellHeight);
        }
        // Copies the scrap list first, because recycling removes entries from it. Anything not
        // reused above is recycled here.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }
}
