package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The launcher's root view: the workspace and dock, with open folders and overlays added on top.
 */
public final class DragLayer extends FrameLayout {
    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
