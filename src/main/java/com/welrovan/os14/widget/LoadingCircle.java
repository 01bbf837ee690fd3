/*
 * Draws a stroked arc, 4 dp wide, whose sweep is progress times 360 degrees, starting at the top
 * and running clockwise. The animator runs from 0 to 1 over one second and repeats without end.
 * Nothing in this class sets progress, so the ring moves only when something else writes that
 * field and redraws.
 */
package com.welrovan.os14.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A loading ring whose arc grows with progress (0..1) while the animator runs. */
public final class LoadingCircle extends View {

    public float progress;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF2196F3);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // app.task2.LoadingUpdateListener (mode 1) is the animator's update listener.
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the centred stroke inside the view; at progress 0.25
        // the arc runs from -90 to 0 degrees.
        float inset = paint.getStrokeWidth();
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset,
                -90f, 360f * progress, false, paint);
    }
}
