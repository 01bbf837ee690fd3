/*
 * Runs off the main thread and ends by posting work back to it: to the view's queue for kind 2,
 * and through a main-looper Handler otherwise.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import app.callbacks2.TaskRunnable2;

import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

/**
 * A short worker thread. Kind 1 (ActionClickListener3 case 23) lets the press show, then clears the
 * list's selection on the main thread (TaskRunnable2 case 19); kind 2 (a notification that came
 * while the centre was hidden) reads the centre's list again and redraws it.
 */
public final class ClickRunnable extends Thread {
    public final Object listener;
    public final int kind;

    public ClickRunnable(Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 2 is tested; every other kind takes the delayed path.
        if (kind == 2) {
            // The hidden centre took no notification in: its list is read again, then redrawn.
            ((NotificationCenterView) listener).post(ShowBadgeListenerService::refresh);
            return;
        }
        try {
            // The 300 ms pause happens on this worker thread, so the main thread keeps drawing
            // meanwhile.
            Thread.sleep(300);
        } catch (InterruptedException ignored) {
            // Cleared at once.
        }
        // Posted through the main looper because the selection is view state, which is touched
        // only on that thread.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable2(this, 19));
    }
}
