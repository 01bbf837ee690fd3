/*
 * A plain horizontal LinearLayout that also holds a public Animator field, which this class itself
 * never sets or reads.
 */
package com.parallax.compat.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The tab bar under the parallax wallpapers; animator is its running tab switch, if any. */
public final class BottomTabView extends LinearLayout {
    public Animator animator;

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
