package com.android.customization.model.color;

/** The colours a palette tile previews, one per swatch slot. */
public final class HourThresholdPredicate implements ColorPreviewInfo {
    public final int[] thresholds;

    public HourThresholdPredicate(int[] thresholds, int[] keys) {
        this.thresholds = thresholds;
    }
}
