/*
 * Shows the time above the date in two stacked text views and keeps them current while the view is
 * attached. A DateTimeReceiver built with this view is registered on attach and unregistered on
 * detach. onTimeChange, the listener hook, runs the kind-14 task at once on the calling thread
 * rather than posting it.
 */
package clockviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weather.widget.DateTimeReceiver;

import app.callbacks2.TaskRunnable2;
import clockwidget.TimeChangeListener;

/** The date clock widget: the time over the date, redrawn each minute (TaskRunnable2 kind 14). */
public final class DateClockView extends LinearLayout implements TimeChangeListener {

    public final TextView timeText;
    public final TextView dateText;
    private final DateTimeReceiver receiver = new DateTimeReceiver(this, 13);

    public DateClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        timeText = new TextView(context);
        timeText.setTextSize(40);
        dateText = new TextView(context);
        addView(timeText);
        addView(dateText);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DateTimeReceiver.listen(this, receiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This must pair with the listen call on attach, because the platform throws
        // IllegalArgumentException when asked to unregister a receiver that isn't registered.
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    @Override
    public void onTimeChange() {
        new TaskRunnable2(this, 14).run();
    }
}
