/*
 * A LinearLayout base for section views, which XML can inflate through the two-argument
 * constructor.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The root view of a customisation section. */
public class SectionView extends LinearLayout {
    public SectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
