/*
 * Holds the view that is being pressed and a flag that is set once its long click has run, so one
 * press gives at most one long click.
 */
package com.weather.widget;

import android.view.View;

/**
 * A widget view's long-press check: com.bumptech.glide.v_2 (kind 3) is the delayed check that
 * performs the long click once per press.
 */
public final class LongPressHelper {

    public final View view;
    public boolean hasPerformedLongPress;

    public LongPressHelper(View view) {
        this.view = view;
    }
}
