package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * The launcher's root view: the workspace and dock, with open folders and overlays added on top.
 */
public final class DragLayer extends FrameLayout {
    private final Rect mInsets = new Rect();

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The system bars' insets, for overlays that keep clear of them. */
    public Rect getInsets() {
        return mInsets;
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        mInsets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return super.onApplyWindowInsets(insets);
    }
}
