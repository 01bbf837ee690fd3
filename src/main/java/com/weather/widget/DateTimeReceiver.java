package com.weather.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import clockwidget.TimeChangeListener;

/** The date, time and time-zone broadcasts a date-showing widget registers for; kind 9 is the search bar. */
public final class DateTimeReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public DateTimeReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((TimeChangeListener) target).onTimeChange();
    }
}
