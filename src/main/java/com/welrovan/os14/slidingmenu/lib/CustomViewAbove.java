package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.widget.FrameLayout;

import app.ui.dispatch.DispatchHolder;
import launcher.PageListener;

/**
 * The sliding menu's content layer, in one of three places: b is 0 (moved aside to show the menu),
 * 1 (covering it) or 2 (moved the other way to show the secondary menu). pageListener is told
 * each new place: DispatchHolder lets the menu behind take touches while one shows.
 */
public final class CustomViewAbove extends FrameLayout {
    public int b = 1;
    public final CustomViewBehind viewBehind;
    public PageListener pageListener;

    public CustomViewAbove(Context context, CustomViewBehind viewBehind) {
        super(context);
        this.viewBehind = viewBehind;
        // onPageSelected reads no mode.
        pageListener = new DispatchHolder(this, 0);
    }

    public void setCurrentItem(int item, boolean animate) {
        b = item;
        // The menu takes 80 % of the width beside the content.
        float x = item == 1 ? 0 : (item == 0 ? 0.8f : -0.8f) * getWidth();
        if (animate) {
            animate().translationX(x).setDuration(250).start();
        } else {
            setTranslationX(x);
        }
        if (pageListener != null) {
            pageListener.onPageSelected(item);
        }
    }
}
