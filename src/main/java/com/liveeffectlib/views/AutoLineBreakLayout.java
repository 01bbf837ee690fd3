/*
 * A flow layout that measures children against the full width. place walks them twice, in
 * onMeasure to get the height and in onLayout to position them, with the same wrapping rule so
 * both passes agree. Gaps of 8 dp separate items and lines.
 */
package com.liveeffectlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks2.PreviewEditListener;

/** Lays its children (search keywords) left to right, starting a new line where one is full. */
public final class AutoLineBreakLayout extends ViewGroup {
    // Told of a tapped keyword; without one a tap does nothing.
    public PreviewEditListener keywordListener;
    private final int gap;

    public AutoLineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // AT_MOST lets each child be as narrow as it needs but no wider than the line.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
        setMeasuredDimension(width, place(width, false));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /** Places the children in lines of the given width; returns the height they take. */
    private int place(int width, boolean layout) {
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // x > 0 keeps a child wider than the line on a line of its own. With width 200, gap 8
            // and three children 90 wide, the first two sit at x 0 and 98, and the third wraps
            // because 196 + 90 > 200.
            if (x > 0 && x + w > width) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            if (layout) child.layout(x, y, x + w, y + h);
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
        // No gap is added after the last line, and an empty layout measures 0 high.
        return y + lineHeight;
    }
}
