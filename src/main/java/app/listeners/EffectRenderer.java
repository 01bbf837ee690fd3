/*
 * Keeps no animation object: each draw derives the phase from the time since construction, paints
 * one stroked rectangle and posts the next frame, so the effect runs while the view keeps drawing.
 */
package app.listeners;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.SystemClock;
import android.view.View;

/**
 * Draws a light effect: a band of colours around the edge of its view, strength dp thick times
 * scaleRatio. Effect type 0 turns the colours round the edge, 1 breathes (fades in and out), 2
 * blinks; one cycle lasts period ms.
 */
public class EffectRenderer {
    public float scaleRatio = 1.0f;
    protected int[] colors = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
    protected int strength = 10;
    protected int effectType;
    protected int period = 3000;
    protected final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix rotation = new Matrix();
    private final long startTime = SystemClock.uptimeMillis();

    public EffectRenderer(View view) {
        this.view = view;
        paint.setStyle(Paint.Style.STROKE);
    }

    public void draw(Canvas canvas) {
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        // The first colour is repeated at the end so the sweep wraps without a seam; three colours
        // give four stops, and colors must hold at least one.
        int[] ring = new int[colors.length + 1];
        System.arraycopy(colors, 0, ring, 0, colors.length);
        ring[colors.length] = colors[0];
        paint.setShader(new SweepGradient(cx, cy, ring, null));
        // Phase runs from 0 to 1 over each period: 4500 ms after start with a 3000 ms period gives
        // 0.5, which turns type 0 by 180 degrees, fades type 1 to alpha 0 and hides type 2.
        float phase = (float) ((SystemClock.uptimeMillis() - startTime) % period) / period;
        rotation.setRotate(effectType == 0 ? 360 * phase : 0, cx, cy);
        paint.getShader().setLocalMatrix(rotation);
        paint.setAlpha(effectType == 1 ? (int) (255 * Math.abs(1 - 2 * phase)) : effectType == 2 && phase >= 0.5f ? 0 : 255);
        float stroke = strength * scaleRatio * view.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the whole band inside the view.
        canvas.drawRect(new RectF(stroke / 2, stroke / 2, view.getWidth() - stroke / 2, view.getHeight() - stroke / 2), paint);
        view.postInvalidateOnAnimation();
    }
}
