/*
 * A CoordinatorLayout behavior built from XML attributes that owns one OverScroller. It overrides
 * no callbacks here, so otherwise it acts as the base Behavior.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Slides the wallpaper detail's panel; scroller holds the fling that moves its translationY. */
public final class WallpaperDetailScrollBehavior extends CoordinatorLayout.Behavior<View> {
    public final OverScroller scroller;

    public WallpaperDetailScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
    }
}
