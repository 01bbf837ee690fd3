/*
 * Fills the largest circle that fits its bounds with paint, so its colour changes only when
 * paint's colour is changed.
 */
package com.liveeffectlib.colorpicker;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** The swatch of the colour being picked: a disc filled with paint's colour. */
public final class ColorPreviewDrawable extends Drawable {
    public int color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The disc is filled with color from the start.
     */
    public ColorPreviewDrawable(int color) {
        this.color = color;
        paint.setColor(color);
    }

    /**
     * The radius is half the shorter side, so a 100 by 60 bounds draws a disc of radius 30 at its
     * centre.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(),
                Math.min(getBounds().width(), getBounds().height()) / 2f, paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        // The corners outside the disc stay transparent, so the drawable is never opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
