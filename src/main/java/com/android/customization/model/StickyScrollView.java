/*
 * After normal drawing, draws a second copy of the sticky child over the content, at the child's
 * own left offset and stickyTopOffset below the visible top. The child is looked up again on every
 * layout, so a tag that moves or disappears takes effect at the next layout. Offsets are added up
 * through the parents as far as the single content child.
 */
package com.android.customization.model;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.task.DispatchTask;

/**
 * A scroll view that keeps its sticky child (the descendant tagged "sticky": the icon page's colour
 * tabs) drawn at its top, stickyTopOffset below the edge, once the child has scrolled past it.
 */
public final class StickyScrollView extends NestedScrollView {
    public View stickyView;
    public float stickyTopOffset;
    private final DispatchTask redraw = new DispatchTask(this, 13);

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** While on screen, the sticky child's place is redrawn every 16 ms (DispatchTask 13). */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first stops repeated attaches from queuing a second redraw loop.
        removeCallbacks(this.redraw);
        post(this.redraw);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this.redraw);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        this.stickyView = findViewWithTag("sticky");
    }

    /** The view's left edge in this view's content, summed up through its parents. */
    public int getLeftForView(View view) {
        int left = view.getLeft();
        // Stops when the parent is the content child, whose own offset is not added. For a view at
        // left 10 inside a layout at left 20 inside the content child, the result is 30.
        while (view.getParent() != getChildAt(0)) {
            view = (View) view.getParent();
            left += view.getLeft();
        }
        return left;
    }

    private int getTopForView(View view) {
        int top = view.getTop();
        while (view.getParent() != getChildAt(0)) {
            view = (View) view.getParent();
            top += view.getTop();
        }
        return top;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The check is in content coordinates: with an offset of 0 and scrollY 300, a child at top
        // 250 is drawn pinned and one at top 320 is not.
        if (this.stickyView != null && getTopForView(this.stickyView) < getScrollY() + this.stickyTopOffset) {
            // save and restore keep the translation from affecting drawing that comes after.
            canvas.save();
            canvas.translate(getLeftForView(this.stickyView), getScrollY() + this.stickyTopOffset);
            this.stickyView.draw(canvas);
            canvas.restore();
        }
    }
}
