/*
 * A page holding one ShortcutAndWidgetContainer, which gets the page's full size. Items are that
 * container's children, each tagged with an ItemInfo whose cellX, cellY, spanX and spanY mark the
 * cells it covers. All cell queries scan those tags: getChildAt finds the child over a cell,
 * isRegionVacant adds a grid-bounds check, and findVacantCell tries every origin row by row.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.view.ViewGroup;
import android.view.View;

/**
 * One page of the home screen (or the dock's row): a grid of cells holding shortcuts and folders.
 */
public final class CellLayout extends ViewGroup {
    public final ShortcutAndWidgetContainer mShortcutsAndWidgets;

    public CellLayout(Context context, int countX, int countY) {
        super(context);
        mShortcutsAndWidgets = new ShortcutAndWidgetContainer(context, countX, countY);
        addView(mShortcutsAndWidgets);
    }

    public ShortcutAndWidgetContainer getShortcutsAndWidgets() {
        return mShortcutsAndWidgets;
    }

    /** Puts the item's view at its cell; the view's tag is the item. */
    public void addViewToCellLayout(View child, ItemInfo info) {
        child.setTag(info);
        mShortcutsAndWidgets.addView(child);
    }

    /** Rings the item (the search page's locate) over its cell, then fades the ring away and takes it off. */
    void showSearchRing(ItemInfo item) {
        SearchRingView ring = new SearchRingView(getContext());
        // Tagged with the ringed item, so the ring gets that item's cell and span.
        addViewToCellLayout(ring, item);
        android.animation.ObjectAnimator fade = android.animation.ObjectAnimator.ofFloat(ring, ALPHA, 1f, 0f).setDuration(2000);
        fade.addListener(new SearchRingFadeListener(this, ring));
        fade.start();
    }

    /** The view covering the cell, or null where it is empty. */
    public View getChildAt(int cellX, int cellY) {
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            View child = mShortcutsAndWidgets.getChildAt(i);
            // Every child's tag must be an ItemInfo; any other tag throws ClassCastException, and
            // a null tag fails on the field read.
            ItemInfo info = (ItemInfo) child.getTag();
            // Ranges are half-open: an item at cellX 1 with spanX 2 covers columns 1 and 2, not 3.
            if (cellX >= info.cellX && cellX < info.cellX + info.spanX && cellY >= info.cellY && cellY < info.cellY + info.spanY) {
                return child;
            }
        }
        return null;
    }

    /** Whether an item of the span would fit at the cell, inside the grid and over no other item. */
    boolean isRegionVacant(int cellX, int cellY, int spanX, int spanY) {
        // Checked first; when the span runs off the grid the loops never run. With countX 4, cellX
        // 3 and spanX 2, 5 > 4 gives false.
        boolean vacant = cellX + spanX <= mShortcutsAndWidgets.countX && cellY + spanY <= mShortcutsAndWidgets.countY;
        for (int x = cellX; vacant && x < cellX + spanX; x++) {
            // Each cell rescans all children, so the cost is spanX times spanY times the child
            // count.
            for (int y = cellY; vacant && y < cellY + spanY; y++) vacant = getChildAt(x, y) == null;
        }
        return vacant;
    }

    /** The first cell, row by row, where an item of the span would fit; null where none is free. */
    int[] findVacantCell(int spanX, int spanY) {
        for (int y = 0; y < mShortcutsAndWidgets.countY; y++) {
            for (int x = 0; x < mShortcutsAndWidgets.countX; x++) {
                // Returns {x, y} of the first fit scanning left to right within each row from the
                // top, e.g. {0, 1} when row 0 is full.
                if (isRegionVacant(x, y, spanX, spanY)) return new int[]{x, y};
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The container is measured with the page's own specs, so it fills the page.
        mShortcutsAndWidgets.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Laid out in the page's own coordinates, from 0,0 to the page's width and height.
        mShortcutsAndWidgets.layout(0, 0, r - l, b - t);
    }
}
