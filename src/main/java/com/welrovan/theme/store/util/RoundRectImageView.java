/*
 * Draws the ImageView's content through a rounded-rectangle clip when isRound is set, then strokes
 * the same path as a border. The public radius, border and flag fields are read on every draw, but
 * setting them does not invalidate the view, so changes show at the next redraw. The path, bounds
 * and paint are reused across draws, so onDraw allocates nothing.
 */
package com.welrovan.theme.store.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image clipped to a rounded rectangle (when isRound), with an optional border. */
public final class RoundRectImageView extends ImageView {
    public int radiusX;
    public int radiusY;
    public int borderWidth;
    public int borderColor;
    public boolean isRound;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without isRound, neither the clip nor the border is drawn, even when borderWidth is set.
        if (!isRound) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radiusX, radiusY, Path.Direction.CW);
        // save and restore keep the clip on the image alone, so the border drawn after restore is
        // not clipped by the path. The stroke is centred on the path, so half of its width lies on
        // the view's edges.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawPath(clip, borderPaint);
        }
    }
}
