/*
 * A FrameLayout with only the XML constructor; it adds no behaviour in this class.
 */
package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The toolbox's theme page; a tapped theme (clicks.ClickDispatcher kind 3) ends its activity. */
public final class ToolboxThemeView extends FrameLayout {
    public ToolboxThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
