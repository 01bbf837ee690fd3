package com.welrovan.os14.widget.clock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The analog clock widget: three hands turning about the face's centre. Once a second the tick
 * loop (com.bumptech.glide.v_2, kind 14) posts updater, the hand turn (app.task.DispatchTask, kind
 * 17), on handler; both are merged classes, set here once they build.
 */
public final class ClockView extends FrameLayout {

    // Set by the clock settings; the second hand then stays hidden.
    public static boolean sHideSecondHand;
    public final View hourHand;
    public final View minuteHand;
    public final View secondHand;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable updater;
    public Runnable updateRunnable;
    public final int screenWidth;
    public final int screenHeight;

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        float dp = metrics.density;
        hourHand = hand(context, (int) (4 * dp), (int) (40 * dp), 0xFF212121);
        minuteHand = hand(context, (int) (3 * dp), (int) (60 * dp), 0xFF424242);
        secondHand = hand(context, (int) (1 * dp), (int) (70 * dp), 0xFFE53935);
        secondHand.setVisibility(sHideSecondHand ? GONE : VISIBLE);
    }

    // A hand stands on the centre and turns about its own bottom end.
    private View hand(Context context, int width, int length, int color) {
        View hand = new View(context);
        hand.setBackgroundColor(color);
        LayoutParams params = new LayoutParams(width, length, Gravity.CENTER);
        params.bottomMargin = length;
        hand.setPivotX(width / 2f);
        hand.setPivotY(length);
        addView(hand, params);
        return hand;
    }
}
