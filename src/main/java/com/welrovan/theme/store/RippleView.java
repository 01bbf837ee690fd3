/*
 * Draws a translucent circle that grows from the last touch-down point until it covers the view,
 * then tells the listener. onTouchEvent records the point. performClick runs the normal click
 * handling and then starts a 200 ms animation of radius, and onDraw paints the circle while radius
 * is above zero. The listener is called only when the animation ends, after any OnClickListener
 * has already run.
 */
package com.welrovan.theme.store;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import ripple.OnRippleCompleteListener;

/**
 * A store tab label that answers a tap with a ripple from the touch point; the listener hears
 * onComplete once the ripple has filled the view.
 */
public final class RippleView extends TextView {
    public OnRippleCompleteListener onCompletionListener;
    public final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float rippleX;
    public float rippleY;
    public float radius;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Black with an alpha of 0x33, a shade about 20% opaque.
        ripplePaint.setColor(0x33000000);
        setClickable(true);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only the down point is kept, so a click without a touch, such as one from a key,
            // reuses the last point or 0,0.
            rippleX = event.getX();
            rippleY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // No point inside the view is farther from a corner than the diagonal, so the final circle
        // covers the whole view; a 300 by 400 view grows to a radius of 500.
        ValueAnimator animator = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()));
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            radius = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset to 0 so the next onDraw stops painting the circle.
                radius = 0;
                invalidate();
                if (onCompletionListener != null) {
                    onCompletionListener.onComplete(RippleView.this);
                }
            }
        });
        // Each click starts its own animator, so two quick taps end in two onComplete calls.
        animator.start();
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius > 0) {
            canvas.drawCircle(rippleX, rippleY, radius, ripplePaint);
        }
    }
}
