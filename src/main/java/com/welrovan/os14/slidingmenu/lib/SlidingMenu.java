/*
 * Stacks a behind layer and an above layer in one FrameLayout. The above layer is added last, so
 * it draws on top and gets touches first. Which part shows is driven through the above layer's
 * current item: 0 the menu, 1 the content, 2 the secondary menu.
 */
package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A menu behind an activity's content, shown by sliding the content aside (the wallpaper module's
 * SlidingActivityHelper attaches it). overActionBar: whether it lies over the action bar; viewAbove: the content layer.
 */
public final class SlidingMenu extends FrameLayout {
    public boolean overActionBar;
    public final CustomViewBehind viewBehind;
    public final CustomViewAbove viewAbove;

    public SlidingMenu(Context context) {
        super(context);
        viewBehind = new CustomViewBehind(context);
        viewAbove = new CustomViewAbove(context, viewBehind);
        addView(viewBehind);
        addView(viewAbove);
    }

    /** Whether a menu shows. */
    public boolean isMenuShowing() {
        // Any item other than 1, so the primary or the secondary menu, counts as showing.
        return viewAbove.currentItem != 1;
    }

    /** Puts the activity's content on the upper layer. */
    public void setContent(View content) {
        // Clears first, so the above layer holds only the latest content view.
        viewAbove.removeAllViews();
        viewAbove.addView(content);
    }

    /** Covers the menus with the content again. */
    public void showContent(boolean animate) {
        viewAbove.setCurrentItem(1, animate);
    }

    public void showMenu(boolean animate) {
        viewAbove.setCurrentItem(0, animate);
    }

    public void showSecondaryMenu(boolean animate) {
        viewAbove.setCurrentItem(2, animate);
    }
}
