/*
 * Formats the current time and date into two text views for a lock screen preview. The constructor
 * stores the views, and each showTime() call reads the clock once, so both views show the same
 * instant. A single-thread executor is exposed for the preview's background jobs.
 */
package com.android.wallpaper.widget;

import android.text.format.DateFormat;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The lock screen preview's clock and date. showTime() shows the time now; the time ticker (c_2's
 * runPreview) calls it every minute.
 */
public final class LockScreenPreviewer {
    /** Runs the preview's background work, one job at a time. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final TextView timeView;
    public final TextView dateView;

    public LockScreenPreviewer(TextView timeView, TextView dateView) {
        this.timeView = timeView;
        this.dateView = dateView;
    }

    public void showTime() {
        long now = System.currentTimeMillis();
        // The hour pattern follows the device's 12/24-hour setting from the time view's context:
        // at 14:05 the 12-hour pattern gives 2:05 with no AM/PM, the 24-hour one 14:05.
        String timePattern = DateFormat.is24HourFormat(timeView.getContext()) ? "HH:mm" : "h:mm";
        timeView.setText(DateFormat.format(timePattern, now));
        // The skeleton EEEMMMd becomes the default locale's own order and separators for weekday,
        // short month and day.
        dateView.setText(DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEMMMd"), now));
    }
}
