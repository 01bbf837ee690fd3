/*
 * The view owns the clock's state: a TextView that tickAction updates, a main-looper handler, and
 * a running flag. The flag is raised on attach and lowered on detach. Attaching also posts a
 * DispatchTask that starts the repeating loop.
 */
package tick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.task.DispatchTask;

/**
 * A clock view that ticks once a second while running: the loop (app.task.DispatchTask, kinds 8
 * and 18) posts tickAction on handler. On screen it runs and shows the time to the second.
 */
public final class TickView extends FrameLayout {

    public TickAction tickAction;
    /**
     * Runnables posted here run on the main thread, where touching the TextView is allowed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running;

    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView time = new TextView(context);
        time.setTextSize(24);
        addView(time);
        // "HH:mm:ss" gives a 24-hour time with seconds, such as 21:05:09.
        tickAction = () -> time.setText(DateFormat.format("HH:mm:ss", System.currentTimeMillis()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        // running is set before the post, so the task sees a running view when it first runs.
        post(new DispatchTask(this, 8));
    }

    @Override
    protected void onDetachedFromWindow() {
        // The loop ends after its current pass.
        running = false;
        super.onDetachedFromWindow();
    }
}
