/*
 * Lays its children out as side-by-side pages of 4 by 5 equal cells and turns touches into either
 * a sideways page scroll or a drag that reorders children. A down on an item arms the delayed
 * long-press runnable, which is what sets dragIndex. From then on, each move onto another cell
 * re-adds the carried child at that index and tells the rearrange listener. If the finger moves
 * past the touch slop before the long press fires, the runnable is cancelled and the content
 * scrolls by the finger's delta. On lift, a drag is undone visually; otherwise the Scroller
 * settles on the nearest page, stepped by computeScroll, which posts a task once the scroll ends
 * in state 2.
 */
package com.welrovan.os14.draggablegridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import app.callbacks2.TaskRunnable2;
import app.task.DispatchTask;

/**
 * Pages of a grid, swiped sideways; a long press picks an item up, and moving it over another
 * place moves it there.
 */
public final class DraggableGridViewPager extends ViewGroup {
    /**
     * Shared by every pager; it only shapes the settle animation started on lift, not the
     * finger-driven scroll.
     */
    public static final ScrollInterpolator sInterpolator = new ScrollInterpolator();
    private static final int COLS = 4;
    private static final int ROWS = 5;

    /** Told each time the picked-up item moves from one place to another. */
    public interface OnRearrangeListener {
        void onRearrange(int oldIndex, int newIndex);
    }

    /**
     * Set on a down over an item and cleared by any move past the slop, by up or by cancel.
     */
    public boolean longPressPending;
    /**
     * Child index under the latest down, or -1 when the down hit no item.
     */
    public int touchIndex = -1;
    /**
     * Current index of the carried child; -1 means no drag, and moves then scroll instead.
     */
    public int dragIndex = -1;
    /**
     * Index the carried child left at its latest move.
     */
    public int lastIndex = -1;
    public OnRearrangeListener rearrangeListener;
    private final Scroller scroller;
    /**
     * Pixels the finger must travel sideways before a down counts as a scroll.
     */
    private final int touchSlop;
    private int scrollState;
    private float downX;
    /**
     * X of the previous event; the difference to the new x is the scroll step.
     */
    private float lastX;
    /**
     * Stays true until the next down, so once scrolling starts, small moves inside the slop still
     * scroll.
     */
    private boolean scrolling;
    // Starts the drag of the pressed item while its long press is still pending.
    private final Runnable longPress = new TaskRunnable2(this, 4);

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, sInterpolator);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 0 idle, 1 dragged by the finger, 2 settling on a page. */
    public void setScrollState(int state) {
        scrollState = state;
    }

    /**
     * dragIndex must already be set; a missing child at that index is skipped silently.
     */
    public void startDrag() {
        View view = getChildAt(dragIndex);
        if (view != null) view.animate().scaleX(1.2f).scaleY(1.2f).alpha(0.7f).setDuration(150);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Integer division leaves spare pixels unused: width 1081 gives cells of 270 and one pixel
        // left over.
        int cellWidth = MeasureSpec.makeMeasureSpec(width / COLS, MeasureSpec.EXACTLY);
        int cellHeight = MeasureSpec.makeMeasureSpec(height / ROWS, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(cellWidth, cellHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = getWidth() / COLS;
        int cellHeight = getHeight() / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            // Example, child 27: page 27/20 = 1, column 27%4 = 3, row (27%20)/4 = 1, so left =
            // width + 3 cells and top = 1 cell.
            int page = i / (COLS * ROWS);
            int left = page * getWidth() + (i % COLS) * cellWidth;
            int top = (i % (COLS * ROWS)) / COLS * cellHeight;
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
    }

    private int indexAt(float x, float y) {
        int cellWidth = getWidth() / COLS;
        int cellHeight = getHeight() / ROWS;
        // Zero-size cells, before the first layout, and points outside the view both give -1.
        if (cellWidth == 0 || cellHeight == 0 || x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) return -1;
        // The page shown is scrollX rounded to whole widths: scrollX at 1.6 widths gives page 2.
        // Then y 250 with 100-pixel rows gives row 2, and x 130 with 100-pixel columns gives
        // column 1, for index 40 + 8 + 1 = 49.
        int page = Math.round((float) getScrollX() / getWidth());
        int index = page * COLS * ROWS + (int) (y / cellHeight) * COLS + (int) (x / cellWidth);
        // A cell past the last child on the final page also gives -1.
        return index < getChildCount() ? index : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                scrolling = false;
                touchIndex = indexAt(x, event.getY());
                if (touchIndex >= 0) {
                    longPressPending = true;
                    // Fires after the system long-press timeout unless a scroll, up or cancel
                    // removes it first.
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                // Taking the down is what makes the later moves and the up arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex >= 0) {
                    int to = indexAt(x, event.getY());
                    // Remove-then-add lands the view exactly at to: dragging 2 to 5, removal
                    // shifts 3..5 down to 2..4, and adding at 5 puts it last of those. The
                    // listener gets the old and new index before dragIndex is updated.
                    if (to >= 0 && to != dragIndex) {
                        View view = getChildAt(dragIndex);
                        removeViewAt(dragIndex);
                        addView(view, to);
                        lastIndex = dragIndex;
                        if (rearrangeListener != null) rearrangeListener.onRearrange(dragIndex, to);
                        dragIndex = to;
                    }
                } else if (scrolling || Math.abs(x - downX) > touchSlop) {
                    scrolling = true;
                    longPressPending = false;
                    removeCallbacks(longPress);
                    setScrollState(1);
                    // Finger moving left (lastX 300, x 280) scrolls by +20, so the content follows
                    // the finger. Nothing clamps the scroll during the drag.
                    scrollBy((int) (lastX - x), 0);
                }
                // Updated on drag moves too, so a scroll never starts with a stale delta.
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                longPressPending = false;
                removeCallbacks(longPress);
                if (dragIndex >= 0) {
                    // Undoes startDrag's scale and alpha over the same 150 ms.
                    getChildAt(dragIndex).animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(150);
                    dragIndex = -1;
                } else if (getWidth() > 0) {
                    // Page count rounds up and is at least 1: 21 children give (21 + 19) / 20 = 2,
                    // and no children give 1.
                    int pages = Math.max(1, (getChildCount() + COLS * ROWS - 1) / (COLS * ROWS));
                    // Nearest page, clamped so a scroll beyond the ends settles on the first or
                    // last page.
                    int page = Math.max(0, Math.min(pages - 1, Math.round((float) getScrollX() / getWidth())));
                    // Scrolls from the current offset to the page's start in 300 ms; dx is
                    // negative when settling leftward.
                    scroller.startScroll(getScrollX(), 0, page * getWidth() - getScrollX(), 0, 300);
                    setScrollState(2);
                    // The invalidate leads to computeScroll, which drives the animation.
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        // True while the Scroller is animating; each step scrolls and requests another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else if (scrollState == 2) {
            // The page has settled.
            post(new DispatchTask(this, 3));
        }
    }
}
