/*
 * A grid ViewGroup of countX by countY cells: each child is sized to its span and placed at its
 * cell, and both are read from the ItemInfo in the child's tag.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out a page's item views, each in the cell that its ItemInfo tag names.
 */
public final class ShortcutAndWidgetContainer extends ViewGroup {
    /**
     * Both counts must be above zero, since they divide the view's size.
     */
    final int countX;
    final int countY;

    public ShortcutAndWidgetContainer(Context context, int countX, int countY) {
        super(context);
        this.countX = countX;
        this.countY = countY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child's tag must be null or an ItemInfo; a null tag is treated as a 1×1 item.
            ItemInfo info = (ItemInfo) getChildAt(i).getTag();
            int spanX = info == null ? 1 : info.spanX;
            int spanY = info == null ? 1 : info.spanY;
            // Cell size uses integer division: 1081 px over 4 columns gives 270, so a span of 2 is
            // 540 wide and one pixel stays empty on the right.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / countX * spanX, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / countY * spanY, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellW = (r - l) / countX;
        int cellH = (b - t) / countY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo info = (ItemInfo) child.getTag();
            // Untagged children sit at the top left; positions come from the laid-out bounds, and
            // each child keeps its measured size.
            int x = info == null ? 0 : info.cellX * cellW;
            int y = info == null ? 0 : info.cellY * cellH;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
