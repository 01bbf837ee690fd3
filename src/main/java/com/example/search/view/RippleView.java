/*
 * onTouchEvent feeds every event to a GestureDetector. When the detector reports one and no ripple
 * is active, animateRipple starts a 300 ms circle and the touch is sent as a plain click. Each
 * animation frame stores the radius and redraws, and onDraw paints the circle beneath any child
 * views, since children draw after onDraw. The end listener clears the ripple state before telling
 * onRippleClickListener.
 */
package com.example.search.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.task.GestureHandler;

import searchui.RippleCompleteListener;

/**
 * A layout whose tap or long press spreads a translucent circle from the touch point and sends the
 * click or long click; when the circle covers the view, onRippleClickListener is told.
 */
public class RippleView extends RelativeLayout {
    /** The ripple that is spreading, null when none is. */
    public ValueAnimator activeRipple;
    public RippleCompleteListener onRippleClickListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;
    private float centerX;
    private float centerY;
    private float radius;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this the circle would never be painted.
        setWillNotDraw(false);
        setClickable(true);
        paint.setColor(0x33FFFFFF);
        detector = new GestureDetector(context, new GestureHandler(this, 2));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The handler takes long presses itself and reports taps.
        if (isEnabled() && detector.onTouchEvent(event) && activeRipple == null) {
            animateRipple(event);
            sendClickEvent(Boolean.FALSE);
        }
        // Always true, so the view keeps receiving the rest of each gesture.
        return true;
    }

    public void animateRipple(MotionEvent event) {
        centerX = event.getX();
        centerY = event.getY();
        // The end radius reaches the farthest corner: in a 200x100 view touched at (50, 20) it is
        // hypot(150, 80) = 170.
        float max = (float) Math.hypot(Math.max(centerX, getWidth() - centerX), Math.max(centerY, getHeight() - centerY));
        activeRipple = ValueAnimator.ofFloat(0, max).setDuration(300);
        activeRipple.addUpdateListener(animation -> {
            radius = (float) animation.getAnimatedValue();
            invalidate();
        });
        activeRipple.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before the listener is told, so a new tap is accepted from then on; a
                // radius of 0 stops the circle being drawn.
                activeRipple = null;
                radius = 0;
                invalidate();
                if (onRippleClickListener != null) {
                    onRippleClickListener.onComplete(RippleView.this);
                }
            }
        });
        activeRipple.start();
    }

    /** Passes the touch on as a click, or a long click, of this view. */
    public void sendClickEvent(Boolean longClick) {
        if (longClick) {
            performLongClick();
        } else {
            performClick();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius > 0) {
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }
}
