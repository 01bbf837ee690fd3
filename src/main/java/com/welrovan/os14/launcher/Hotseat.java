package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The dock: one row of cells under the pages, the same on every page.
 */
public final class Hotseat extends FrameLayout {
    static final int COUNT = 4;
    public final CellLayout curLayout;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
        curLayout = new CellLayout(context, COUNT, 1);
        addView(curLayout);
    }
}
