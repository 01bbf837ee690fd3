/*
 * A full-height layer sized to four fifths of its parent's width. While scrollEnabled is false,
 * both touch hooks swallow every gesture; while it is true, touches pass on to its children and
 * back to its parent.
 */
package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The sliding menu's layer behind the content: it takes touches only while scrollEnabled. */
public final class CustomViewBehind extends FrameLayout {
    public boolean scrollEnabled = true;

    public CustomViewBehind(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The menu fills the 80 % of the width that the content moves aside.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 4 / 5, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    /**
     * Intercepting while scrolling is off keeps the children from receiving any part of the
     * gesture, and onTouchEvent then consumes it, so nothing reaches the parent either.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !scrollEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !scrollEnabled;
    }
}
