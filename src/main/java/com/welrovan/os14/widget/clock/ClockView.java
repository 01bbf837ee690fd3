/*
 * Draws an analog clock as a FrameLayout holding three plain coloured views as hands, sized in dp
 * from the display density. Attaching posts the tick runnable and detaching removes it, so the
 * loop is queued only while the view is attached. updater and updateRunnable are public fields
 * built on this view. The screen width and height are read once, at construction.
 */
package com.welrovan.os14.widget.clock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.v_2;

import app.callbacks2.TaskRunnable;
import app.task.DispatchTask;

/**
 * The analog clock widget: three hands turning about the face's centre. Once a second the tick
 * loop (com.bumptech.glide.v_2, kind 14) posts updater on handler; while the face is on screen
 * (app.callbacks2.TaskRunnable's last case) that posts updateRunnable, the hand turn
 * (app.task.DispatchTask, kind 17).
 */
public final class ClockView extends FrameLayout {

    // Set by the clock settings; the second hand then stays hidden.
    public static boolean sHideSecondHand;
    public final View hourHand;
    public final View minuteHand;
    public final View secondHand;
    /**
     * Bound to the main looper, so whatever is posted here runs on the UI thread, where the hand
     * views may be changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable updater = new TaskRunnable(this, 29);
    public Runnable updateRunnable = new DispatchTask(this, 17);
    private final Runnable tick = new v_2(this, 14);
    public final int screenWidth;
    public final int screenHeight;

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        float dp = metrics.density;
        // Hours hand 4 by 40 dp; at density 2.0 that is 8 by 80 pixels. The hours hand is the
        // thickest and shortest, the second hand the thinnest and longest.
        hourHand = hand(context, (int) (4 * dp), (int) (40 * dp), 0xFF212121);
        minuteHand = hand(context, (int) (3 * dp), (int) (60 * dp), 0xFF424242);
        secondHand = hand(context, (int) (1 * dp), (int) (70 * dp), 0xFFE53935);
        // The flag is read only here, so a change to sHideSecondHand affects only faces built
        // afterwards.
        secondHand.setVisibility(sHideSecondHand ? GONE : VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The tick is removed before the super call, so no pending tick stays queued once the view
        // leaves the window.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    // A hand stands on the centre and turns about its own bottom end.
    private View hand(Context context, int width, int length, int color) {
        View hand = new View(context);
        hand.setBackgroundColor(color);
        LayoutParams params = new LayoutParams(width, length, Gravity.CENTER);
        // Gravity CENTER puts the hand's middle on the face centre; a bottom margin equal to its
        // length shifts it up by half its length, so its bottom end sits on the centre instead.
        params.bottomMargin = length;
        hand.setPivotX(width / 2f);
        // Pivot at the bottom middle, the point resting on the centre, so a rotation turns the
        // hand about the face centre.
        hand.setPivotY(length);
        addView(hand, params);
        return hand;
    }
}
