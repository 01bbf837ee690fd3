/*
 * A broadcast receiver that turns every broadcast it gets into one run of TaskRunnable on its
 * target, whatever the intent's action. listen is the registering side. It first brings the clock
 * up to date, so the clock is right before any broadcast arrives, and then registers for minute
 * ticks, clock changes and time-zone changes.
 */
package com.weather.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.callbacks2.TaskRunnable;
import clockwidget.TimeChangeListener;

/**
 * The date, time and time-zone broadcasts a date-showing widget registers for; kind 9 is the search
 * bar, 13 a clock widget. The change reaches the widget through app.callbacks2.TaskRunnable kind 26.
 */
public final class DateTimeReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public DateTimeReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new TaskRunnable(target, 26).run();
    }

    /** A clock widget on screen: shown now, then on each minute's tick and each time change. */
    public static void listen(View clock, DateTimeReceiver receiver) {
        ((TimeChangeListener) clock).onTimeChange();
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Not exported, so other apps cannot send to it, while the system's time broadcasts still
        // arrive. The caller must unregister this same receiver on the same context when the view
        // goes away.
        ContextCompat.registerReceiver(clock.getContext(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
