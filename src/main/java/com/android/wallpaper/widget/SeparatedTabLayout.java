/*
 * A TabLayout subclass that only passes its inflation context and attributes to the parent, so
 * layouts can name it.
 */
package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/** The tabs over the colour pages. */
public final class SeparatedTabLayout extends TabLayout {
    public SeparatedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
