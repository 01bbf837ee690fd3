/*
 * Every touch is recorded in onInterceptTouchEvent. startDrag moves a view from its parent into
 * this layer at a fixed square size and adds the drop bar. From then on, touches are intercepted
 * so onTouchEvent keeps the view centred on the finger. On up or cancel, the view and bar are
 * taken off and drop works out the target code, layout and cell from the last touch point before
 * calling dropItem.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The launcher's root view: the workspace and dock, with open folders and overlays added on top.
 * It carries the item a long press picked up (startDrag) under the finger, over the pages and the
 * dock and the bar of drop targets (Remove, Edit) at its top, and hands it to Launcher.dropItem
 * where the finger lifts.
 */
public final class DragLayer extends FrameLayout {
    /**
     * Target codes handed to dropItem; Remove and Edit are the left and right halves of the bar.
     */
    static final int DROP_CELL = 0;
    static final int DROP_REMOVE = 1;
    static final int DROP_EDIT = 2;

    private final Rect mInsets = new Rect();
    /**
     * The carried view becomes a square as tall as the hotseat.
     */
    private final int mDragSize = getResources().getDimensionPixelSize(R.dimen.hotseat_height);
    // The drop bar lies over the workspace's top padding, above the pages' cells.
    private final int mDropBarHeight = getResources().getDimensionPixelSize(R.dimen.drop_target_bar_height);
    private View mDragView;
    private CellLayout mDragSource;
    private LinearLayout mDropBar;
    private float mTouchX;
    private float mTouchY;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The system bars' insets, for overlays that keep clear of them. */
    public Rect getInsets() {
        return mInsets;
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        mInsets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return super.onApplyWindowInsets(insets);
    }

    /** Whether an item is carried, so nothing else takes the touch. */
    public boolean isDragging() {
        return mDragView != null;
    }

    /** Lifts the view out of its cell (source) or the app list (no source) to follow the finger. */
    void startDrag(View view, CellLayout source) {
        mDragSource = source;
        ((ViewGroup) view.getParent()).removeView(view);
        mDragView = view;
        // Added with top-left gravity, so the translations alone set its position.
        addView(view, new LayoutParams(mDragSize, mDragSize));
        // Placed at the last touch the intercept recorded, where the long press happened.
        moveDragView();
        // The bar is built once and reused; each drop takes it off and each drag adds it again.
        if (mDropBar == null) {
            mDropBar = new LinearLayout(getContext());
            mDropBar.setBackgroundColor(0x66000000);
            for (int text : new int[]{R.string.drop_target_remove, R.string.drop_target_edit}) {
                TextView target = new TextView(getContext());
                target.setText(text);
                target.setGravity(Gravity.CENTER);
                target.setTextColor(0xFFFFFFFF);
                mDropBar.addView(target, new LinearLayout.LayoutParams(0, -1, 1));
            }
        }
        // Added after the dragged view, so the bar is drawn above it.
        addView(mDropBar, new LayoutParams(-1, mDropBarHeight));
    }

    private void moveDragView() {
        // Centres the view on the finger: touch x 500 with size 120 gives translation 440.
        mDragView.setTranslationX(mTouchX - mDragSize / 2f);
        mDragView.setTranslationY(mTouchY - mDragSize / 2f);
    }

    // Each touch is seen here first, so a long press knows where it picks up; while an item is carried the
    // touch is taken from the icon and the pages.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mTouchX = ev.getX();
        mTouchY = ev.getY();
        // Intercepting only while dragging takes the gesture from children; passing the event on
        // handles the intercepted event itself too.
        return mDragView != null && onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a carried item, touches get FrameLayout's default handling.
        if (mDragView == null) return super.onTouchEvent(ev);
        mTouchX = ev.getX();
        mTouchY = ev.getY();
        moveDragView();
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            View view = mDragView;
            // Cleared before the drop, so isDragging is already false while dropItem runs and
            // later touches go to super.
            mDragView = null;
            removeView(view);
            removeView(mDropBar);
            // Translations are reset because the view leaves this layer for its new place.
            view.setTranslationX(0);
            view.setTranslationY(0);
            drop(view);
        }
        return true;
    }

    // The drop bar's halves are Remove and Edit; under it the dock or the current page, at the cell under the finger.
    private void drop(View view) {
        Launcher launcher = Launcher.getLauncher(getContext());
        // With a bar 80 px tall on a 1080 px layer: y 50 and x 300 give DROP_REMOVE, y 50 and x
        // 700 give DROP_EDIT, and y 400 gives DROP_CELL. Layout and cell are still worked out for
        // the bar targets.
        int target = mTouchY >= mDropBarHeight ? DROP_CELL : mTouchX < getWidth() / 2f ? DROP_REMOVE : DROP_EDIT;
        Hotseat hotseat = launcher.getHotseat();
        Workspace workspace = launcher.mWorkspace;
        // A touch at or below the hotseat's top picks the dock's current layout; otherwise the
        // workspace's current page.
        CellLayout layout = mTouchY >= hotseat.getTop() ? hotseat.curLayout : (CellLayout) workspace.getChildAt(workspace.getCurrentPage());
        ShortcutAndWidgetContainer cells = layout.mShortcutsAndWidgets;
        Rect bounds = new Rect(0, 0, cells.getWidth(), cells.getHeight());
        // Brings the container's rect into this layer's coordinates, so it can be compared with
        // the touch despite padding and page offsets.
        offsetDescendantRectToMyCoords(cells, bounds);
        // Scaled to the grid and clamped to the edge cells: countX 4, left 20, width 1040 and
        // touch x 540 give 520 * 4 / 1040 = 2.
        int cellX = (int) Math.max(0, Math.min(cells.countX - 1, (mTouchX - bounds.left) * cells.countX / bounds.width()));
        int cellY = (int) Math.max(0, Math.min(cells.countY - 1, (mTouchY - bounds.top) * cells.countY / bounds.height()));
        launcher.dropItem(view, mDragSource, target, layout, cellX, cellY);
    }
}
