/*
 * A FrameLayout with no behaviour of its own; the activity that creates it adds the card and the
 * close button.
 */
package com.da.config.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame that holds a native ad; its close button hides it. */
public final class NativeRootView extends FrameLayout {
    public NativeRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
