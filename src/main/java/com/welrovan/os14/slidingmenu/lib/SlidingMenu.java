package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A menu behind an activity's content, shown by sliding the content aside (the wallpaper module's
 * SlidingActivityHelper attaches it). a: whether it lies over the action bar; b: the content layer.
 */
public final class SlidingMenu extends FrameLayout {
    public boolean a;
    public final CustomViewBehind viewBehind;
    public final CustomViewAbove b;

    public SlidingMenu(Context context) {
        super(context);
        viewBehind = new CustomViewBehind(context);
        b = new CustomViewAbove(context, viewBehind);
        addView(viewBehind);
        addView(b);
    }

    /** Whether a menu shows. */
    public boolean a() {
        return b.b != 1;
    }

    /** Puts the activity's content on the upper layer. */
    public void b(View content) {
        b.removeAllViews();
        b.addView(content);
    }

    /** Covers the menus with the content again. */
    public void d(boolean animate) {
        b.setCurrentItem(1, animate);
    }

    public void showMenu(boolean animate) {
        b.setCurrentItem(0, animate);
    }

    public void showSecondaryMenu(boolean animate) {
        b.setCurrentItem(2, animate);
    }
}
