/*
 * Lays out hour and minute views in a row above the weekday and date views, and keeps them current
 * the same way as the date clock. A receiver is registered while the view is attached, and the
 * onTimeChange hook runs the kind-13 redraw at once. The click listener is given the whole view,
 * so it reads intent only when a tap happens. Because intent is public and not final, replacing it
 * changes what later taps open.
 */
package clockviews;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weather.widget.DateTimeReceiver;

import app.callbacks2.TaskRunnable2;
import app.click.ActionClickListener3;
import clockwidget.TimeChangeListener;

/**
 * The digital clock widget: hour and minute digits over the weekday and date. A tap opens intent,
 * the clock app (app.click.ActionClickListener3 kinds 12 and 13). On screen it redraws each minute
 * (app.callbacks2.TaskRunnable2 kind 13).
 */
public final class DigitalClockView extends LinearLayout implements TimeChangeListener {

    public final TextView hourText;
    public final TextView minuteText;
    public final TextView weekdayText;
    public final TextView dateText;
    public Intent intent;
    private final DateTimeReceiver receiver = new DateTimeReceiver(this, 13);

    public DigitalClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        intent = com.weather.widget.LiuDigtalClock.getClockIntent(context);
        LinearLayout time = new LinearLayout(context);
        hourText = new TextView(context);
        minuteText = new TextView(context);
        hourText.setTextSize(40);
        minuteText.setTextSize(40);
        time.addView(hourText);
        time.addView(minuteText);
        weekdayText = new TextView(context);
        dateText = new TextView(context);
        addView(time);
        addView(weekdayText);
        addView(dateText);
        setOnClickListener(new ActionClickListener3(this, 12));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DateTimeReceiver.listen(this, receiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This is the same receiver object that was registered on attach, and it must stay paired
        // with that call.
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    @Override
    public void onTimeChange() {
        // Runs the redraw immediately rather than posting it, so the caller's thread is the one
        // that updates the text views.
        new TaskRunnable2(this, 13).run();
    }
}
