/*
 * Records motion arrows drawn over the picture and draws them as dots with lines. A touch down
 * adds a zero-length arrow, moves stretch its end, and lifting the finger tells listener. The
 * renderer reads points and bitmap straight from this view, so the arrows change the motion as
 * they are drawn.
 */
package com.liveeffectlib.picmotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import motion.PointsListener;

/**
 * Where the user draws motion arrows over the picture: a drag from a point to where it should
 * flow. Each point is {startX, startY, endX, endY} in picture coordinates (0..1).
 */
public final class TextureCoordinateView extends View {
    /**
     * Each drag adds one array, shared with selectedPoint while it lasts, so moves edit the arrow
     * in place.
     */
    public final ArrayList<float[]> points = new ArrayList<>();
    public float[] selectedPoint;
    public PointsListener listener;
    public Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextureCoordinateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFC107);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** Shows the picture just set, with its points. */
    public void refreshTexture() {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no picture or no size, touches are not taken; the size check also keeps the
        // division below away from zero.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return false;
        // Fractions of the view: x 250 on a width of 1000 gives 0.25. They are not clamped, so a
        // drag past an edge goes below 0 or above 1.
        float x = event.getX() / getWidth(), y = event.getY() / getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every touch down adds an arrow, even a tap that never moves.
                selectedPoint = new float[]{x, y, x, y};
                points.add(selectedPoint);
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedPoint != null) {
                    selectedPoint[2] = x;
                    selectedPoint[3] = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedPoint = null;
                // The listener is told once per drag, when it ends, not on every move.
                if (listener != null) listener.onPointsChanged();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        for (float[] p : points) {
            // The dot's radius equals the stroke width, 4 dp.
            canvas.drawCircle(p[0] * w, p[1] * h, paint.getStrokeWidth(), paint);
            canvas.drawLine(p[0] * w, p[1] * h, p[2] * w, p[3] * h, paint);
        }
    }
}
