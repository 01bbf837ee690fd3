/*
 * Builds four equal-width face frames, each holding hour, minute and second hand views, and stores
 * the hands in binding for the tick work to rotate. While the view is attached, the kind-19 tick
 * is posted on the view's own queue, and it is removed on detach. The hands differ only in width,
 * length and colour. Each one turns about its bottom end, which sits at its face's centre.
 */
package clockwidget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.callbacks2.TaskRunnable2;
import app.task.DispatchTask;

/**
 * The world clock widget: four small analog faces side by side, one per time zone. Once a second
 * the tick loop (app.task.DispatchTask, kind 19) posts task, the hands' turn
 * (app.callbacks2.TaskRunnable2, kind 16), on handler.
 */
public final class WorldClockView extends LinearLayout {

    /** The four faces' hands, numbered from the left. */
    public static final class Binding {
        public View clockHour1, clockMinute1, clockSecond1;
        public View clockHour2, clockMinute2, clockSecond2;
        public View clockHour3, clockMinute3, clockSecond3;
        public View clockHour4, clockMinute4, clockSecond4;
    }

    public final Binding binding = new Binding();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable task = new TaskRunnable2(this, 16);
    private final Runnable tick = new DispatchTask(this, 19);

    public WorldClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // hands[i] holds face i's hour, minute and second views in that order, and the binding
        // assignments below depend on that order.
        View[][] hands = new View[4][];
        for (int i = 0; i < 4; i++) {
            FrameLayout face = new FrameLayout(context);
            face.setBackgroundColor(0xFFEEEEEE);
            // A zero width with weight 1 splits the row evenly among the faces. The height is 64
            // dp, for example 128 px at density 2.
            LayoutParams params = new LayoutParams(0, (int) (64 * getResources().getDisplayMetrics().density), 1);
            params.setMargins(4, 4, 4, 4);
            addView(face, params);
            hands[i] = new View[] {hand(face, 3, 14, 0xFF212121), hand(face, 2, 22, 0xFF424242), hand(face, 1, 26, 0xFFE53935)};
        }
        Binding b = binding;
        b.clockHour1 = hands[0][0]; b.clockMinute1 = hands[0][1]; b.clockSecond1 = hands[0][2];
        b.clockHour2 = hands[1][0]; b.clockMinute2 = hands[1][1]; b.clockSecond2 = hands[1][2];
        b.clockHour3 = hands[2][0]; b.clockMinute3 = hands[2][1]; b.clockSecond3 = hands[2][2];
        b.clockHour4 = hands[3][0]; b.clockMinute4 = hands[3][1]; b.clockSecond4 = hands[3][2];
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // post delays the first tick until the view's message queue runs, which is after attach
        // has finished.
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    // A hand stands on the face's centre and turns about its own bottom end; sizes in dp.
    private static View hand(FrameLayout face, int widthDp, int lengthDp, int color) {
        float dp = face.getResources().getDisplayMetrics().density;
        int width = (int) (widthDp * dp);
        int length = (int) (lengthDp * dp);
        View hand = new View(face.getContext());
        hand.setBackgroundColor(color);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, length, Gravity.CENTER);
        // The hand is centred and then raised by its own length, which puts its bottom end on the
        // face centre. For example, a 26 dp hand at density 2 is 52 px tall with bottomMargin 52.
        params.bottomMargin = length;
        hand.setPivotX(width / 2f);
        // With the pivot at the bottom centre, a rotation swings the hand around the face centre.
        hand.setPivotY(length);
        face.addView(hand, params);
        return hand;
    }
}
