package com.android.customization.model.color;

import b.a_2;
import sb.h_2;
import sb.j1_2;
import sb.o1_2;

/** Holds an int array; as a filter it tests whether the hour of a timestamp is absent from that array. */
public final class HourThresholdPredicate implements ColorPreviewInfo, h_2 {
    public final int[] thresholds;

    /**
     * The array comes from the configuration's BYHOUR entry.
     */
    public HourThresholdPredicate(o1_2 configuration) {
        thresholds = a_2.a(configuration.a(j1_2.BYHOUR));
    }

    public HourThresholdPredicate(int[] thresholds, int[] keys) {
        this.thresholds = thresholds;
    }

    @Override
    public boolean b(long timestamp) {
        int hour = a_2.h0(timestamp);
        int index = a_2.r0(hour, thresholds);
        // A negative index means the hour is not in the array, so the timestamp passes.
        return index < 0;
    }
}
