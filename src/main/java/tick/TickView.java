package tick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A clock view that ticks once a second while running: the loop (app.task.DispatchTask, kinds 8
 * and 18) posts tickAction on handler.
 */
public final class TickView extends FrameLayout {

    public TickAction tickAction;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running;

    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
