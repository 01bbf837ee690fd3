/*
 * Pairs the settings sheet with its switch view, so a listener given the holder reaches both.
 */
package com.welrovan.os14.widget.flip;

import android.view.View;

/** The auto-flip row of the flip widget's settings sheet. */
public final class FlipWidgetConfigHolder {
    public final FlipWidgetConfigBottomSheet sheet;
    public final View itemView;

    public FlipWidgetConfigHolder(FlipWidgetConfigBottomSheet sheet, View itemView) {
        this.sheet = sheet;
        this.itemView = itemView;
    }
}
