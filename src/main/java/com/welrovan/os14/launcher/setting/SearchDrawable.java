/*
 * Paints one filled rounded rectangle over the drawable's bounds in the given colour, with the
 * corner radius picked from the background style. draw reads the bounds afresh on each call, so
 * the shape follows whatever size the host view gives it.
 */
package com.welrovan.os14.launcher.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The search bar's plate in the chosen style and colour: style 1 has rounded corners, 2 square ones, the others are a
 * pill. The logo is drawn by the bar's own views.
 */
public final class SearchDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so that drawing allocates nothing.
     */
    private final RectF bounds = new RectF();
    private final int background;
    private final float density;

    public SearchDrawable(Context context, int background, int color, int logo) {
        this.background = background;
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        bounds.set(getBounds());
        // For a 48 px tall plate at density 2.5: style 1 uses 40 px corners, style 2 uses 0, and
        // any other style uses 24 px, half the height, which makes the ends semicircles.
        float radius = background == 1 ? 16 * density : background == 2 ? 0 : bounds.height() / 2;
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent, since the corners and any alpha set through setAlpha leave
        // pixels uncovered or only partly covered.
        return PixelFormat.TRANSLUCENT;
    }
}
