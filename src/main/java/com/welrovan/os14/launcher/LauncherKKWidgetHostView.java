/*
 * A widget host view that passes only the context to AppWidgetHostView; the attributes it receives
 * are not used.
 */
package com.welrovan.os14.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.util.AttributeSet;

/**
 * A widget on the home screen: the host of a system app widget, or, subclassed, one the launcher
 * draws itself (search bar, switches, photo frame).
 */
public class LauncherKKWidgetHostView extends AppWidgetHostView {

    public LauncherKKWidgetHostView(Context context, AttributeSet attrs) {
        super(context);
    }
}
