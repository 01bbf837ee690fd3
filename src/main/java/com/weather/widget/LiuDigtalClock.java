/*
 * A vertical clock view, time over date, that keeps itself current while it is on screen.
 * Attaching registers its DateTimeReceiver (kind 13) through DateTimeReceiver.listen, and
 * detaching unregisters it, so broadcasts arrive only between those two calls. listen calls
 * onTimeChange right away, and each later broadcast also reaches TaskRunnable. The constructor
 * calls the static update once, so the text is set before the view is ever attached.
 */
package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

import app.callbacks2.TaskRunnable;
import clockwidget.TimeChangeListener;
import com.welrovan.os14.launcher.hide.HideClickListener;

/**
 * The digital clock widget: the time over the date, redrawn each minute (TaskRunnable kind 24); a
 * tap opens the clock app (HideClickListener kind 1).
 */
public final class LiuDigtalClock extends LinearLayout implements TimeChangeListener {

    public final TextView timeText;
    public final TextView dateText;
    /**
     * Created with the view and reused on every attach, so registering and unregistering always
     * pair on the same object.
     */
    private final DateTimeReceiver receiver = new DateTimeReceiver(this, 13);

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        timeText = new TextView(context);
        timeText.setTextSize(40);
        dateText = new TextView(context);
        addView(timeText);
        addView(dateText);
        update(this);
        setOnClickListener(new HideClickListener(this, 1));
    }

    /** Shows the time in the user's 12/24-hour choice, and the date. */
    public static void update(LiuDigtalClock clock) {
        Date now = new Date();
        Context context = clock.getContext();
        // is24HourFormat follows the system setting. The 12-hour pattern has no AM/PM marker, so
        // 14:05 shows as "2:05".
        clock.timeText.setText(DateFormat.format(DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm", now));
        // The day and month names are abbreviated and follow the default locale.
        clock.dateText.setText(DateFormat.format("EEE, MMM d", now));
    }

    /** Opens the clock app from the clock's context (HideClickListener kind 8). */
    public static void onClockClick(LiuDigtalClock clock, View view) {
        new HideClickListener(clock.getContext(), 8).onClick(view);
    }

    /** The clock app's alarm list. */
    public static Intent getClockIntent(Context context) {
        // NEW_TASK lets this intent start from a context that is not an activity, such as a view's
        // context.
        return new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DateTimeReceiver.listen(this, receiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow. Without it the receiver would outlive
        // the view.
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    @Override
    public void onTimeChange() {
        new TaskRunnable(this, 24).run();
    }
}
