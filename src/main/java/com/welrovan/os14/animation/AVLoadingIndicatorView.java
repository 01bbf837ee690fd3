/*
 * Drives a shared indicator drawing with an endless 750 ms animator whose 0..1 value is handed to
 * it on every frame. The animator runs only while the view is both visible and attached to a
 * window; visibility changes, attach and detach each start or cancel it to keep to that rule.
 */
package com.welrovan.os14.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import indicators.DefaultIndicator;

/** A loading view: its indicator animates while the view is shown and attached. */
public class AVLoadingIndicatorView extends View {
    /**
     * Static, so every instance of this view draws with the same indicator object.
     */
    public static final DefaultIndicator DEFAULT_INDICATOR = new DefaultIndicator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(750);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF8E8E93);
        // The animation repeats without end and advances at an even rate, so the phase goes from 0
        // to 1 once every 750 ms.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // Each animation frame only requests a redraw; the drawing happens in onDraw.
        animator.addUpdateListener(animation -> invalidate());
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility can change before attach, so the animator starts only when both conditions
        // hold.
        if (visibility == VISIBLE && isAttachedToWindow()) {
            animator.start();
        } else {
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The current phase, from 0 to 1, is passed along with the view's size.
        DEFAULT_INDICATOR.draw(canvas, paint, getWidth(), getHeight(), (float) animator.getAnimatedValue());
    }
}
