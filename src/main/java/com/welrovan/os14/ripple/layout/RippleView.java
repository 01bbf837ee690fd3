/*
 * onTouchEvent feeds every event to the GestureDetector and answers a lift under 500 ms itself
 * with animateRipple and a plain click. animateRipple stores the centre and restarts frame at 0;
 * dispatchDraw then grows the circle by one twelfth per frame over the children until frame falls
 * back to -1.
 */
package com.welrovan.os14.ripple.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.task.DispatchTask;
import app.task.GestureHandler;

/**
 * A frame that answers a touch with a circle spreading from the finger, then clicks (or, after a
 * long press, long-clicks) itself.
 */
public final class RippleView extends FrameLayout {
    private static final int FRAMES = 12;
    private static final int FRAME_MS = 16;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // The long press's ripple and click; a tap's come on the finger's lift.
    private final GestureDetector detector;
    private float rippleX;
    private float rippleY;
    /**
     * -1 means no ripple; 0 to 11 is the next circle to draw.
     */
    private int frame = -1;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0x40FFFFFF);
        detector = new GestureDetector(context, new GestureHandler(this, 0));
    }

    public void animateRipple(MotionEvent event) {
        rippleX = event.getX();
        rippleY = event.getY();
        frame = 0;
        invalidate();
    }

    public void sendClickEvent(Boolean isLongClick) {
        if (isLongClick) performLongClick();
        else performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getEventTime() - event.getDownTime() < 500) {
            animateRipple(event);
            sendClickEvent(Boolean.FALSE);
        }
        // True for every event, so the view keeps getting the whole gesture.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (frame < 0) return;
        // The radius grows to the longer side: on a 300 by 200 view, frame 0 draws 25 px and frame
        // 11 draws 300 px, so 12 frames of 16 ms take about 192 ms.
        float radius = Math.max(getWidth(), getHeight()) * (frame + 1f) / FRAMES;
        canvas.drawCircle(rippleX, rippleY, radius, paint);
        frame = frame + 1 < FRAMES ? frame + 1 : -1;
        // Each frame asks for the next.
        postDelayed(new DispatchTask(this, 0), FRAME_MS);
    }
}
