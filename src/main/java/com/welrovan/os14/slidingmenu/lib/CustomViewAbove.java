/*
 * takesTouch decides both interception and handling, so the content either passes a touch to its
 * children or keeps the rest of it. A drag that qualifies opens the menu only on lift, through
 * onTouchEvent, which flips between 1 and 0 with setCurrentItem; setCurrentItem moves the layer,
 * shows or hides viewBehind, and then tells pageListener.
 */
package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.dispatch.DispatchHolder;
import com.welrovan.os14.launcher.Launcher;
import launcher.PageListener;

/**
 * The sliding menu's content layer, in one of three places: currentItem is 0 (moved aside to show the menu),
 * 1 (covering it) or 2 (moved the other way to show the secondary menu). pageListener is told
 * each new place: DispatchHolder lets the menu behind take touches while one shows.
 * A drag to the right that nothing under the finger can scroll (the home screen on its first
 * page) opens the menu, unless the launcher carries an item or shows its control centre; while it
 * shows, a touch on the content closes it.
 */
public final class CustomViewAbove extends FrameLayout {
    public int currentItem = 1;
    public final CustomViewBehind viewBehind;
    public PageListener pageListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragged;

    public CustomViewAbove(Context context, CustomViewBehind viewBehind) {
        super(context);
        this.viewBehind = viewBehind;
        // The content may be see-through: the menu behind it shows only while it is moved aside.
        viewBehind.setVisibility(INVISIBLE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // onPageSelected reads no mode.
        pageListener = new DispatchHolder(this, 0);
    }

    public void setCurrentItem(int item, boolean animate) {
        currentItem = item;
        // The menu takes 80 % of the width beside the content.
        float x = item == 1 ? 0 : (item == 0 ? 0.8f : -0.8f) * getWidth();
        // Reads currentItem when it runs, so after a later call the newest place decides whether
        // the menu stays shown.
        Runnable hideBehind = () -> viewBehind.setVisibility(currentItem == 1 ? INVISIBLE : VISIBLE);
        if (item != 1) {
            // Made visible before the slide so the menu is there as it is uncovered; hiding waits
            // for the slide to end.
            viewBehind.setVisibility(VISIBLE);
        }
        if (animate) {
            animate().translationX(x).setDuration(250).withEndAction(hideBehind).start();
        } else {
            setTranslationX(x);
            hideBehind.run();
        }
        if (pageListener != null) {
            pageListener.onPageSelected(item);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return takesTouch(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean takes = takesTouch(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && takes) {
            // A lift from either menu returns to 1, so a tap while the secondary menu shows closes
            // it too; from 1, only a qualified drag gets here, and it opens 0.
            setCurrentItem(currentItem == 1 ? 0 : 1, true);
        }
        return takes;
    }

    // Any touch while a menu shows; else a drag to the right, once it is past the slop, that no
    // view under its start can scroll, while the launcher carries nothing and its control centre is closed.
    private boolean takesTouch(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragged = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && currentItem == 1 && !dragged) {
            float dx = ev.getX() - downX;
            // With a slop of 16 px, a move of 20 right and 5 down qualifies, but 20 right and 30
            // down does not.
            dragged = dx > touchSlop && dx > Math.abs(ev.getY() - downY) && !canScrollLeft(this, (int) downX, (int) downY)
                    && !launcherBusy();
        }
        // True on every event while a menu shows, so the children get nothing then.
        return currentItem != 1 || dragged;
    }

    // A carried item and the open control centre take the drag themselves.
    private boolean launcherBusy() {
        Launcher launcher = Launcher.getLauncher(getContext());
        return launcher.getDragLayer().isDragging()
                || launcher.controlCenter != null && launcher.controlCenter.getVisibility() == VISIBLE;
    }

    // Pages side by side (the workspace) scroll by scrollX and report no scroll range, so a view
    // scrolled past its start counts as able to scroll back.
    private static boolean canScrollLeft(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // Moves the point into the child's frame, counting the parent's own scroll.
                int childX = x + view.getScrollX() - child.getLeft();
                int childY = y + view.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && childX >= 0 && childX < child.getWidth()
                        && childY >= 0 && childY < child.getHeight() && canScrollLeft(child, childX, childY)) {
                    return true;
                }
            }
        }
        // On the workspace's first page scrollX is 0, so only a view that reports room to scroll
        // left blocks the drag.
        return view.getScrollX() > 0 || view.canScrollHorizontally(-1);
    }
}
