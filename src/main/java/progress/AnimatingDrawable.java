/*
 * Draws a filled circle centred in the bounds, its radius scaled by progress, in the colour given
 * at construction; alpha and colour filter go to the same paint.
 */
package progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A dot that grows to fill its bounds over duration ms; updater steps progress (elapsed over
 * duration, up to 1) and schedules itself each frame while running.
 */
public final class AnimatingDrawable extends Drawable {
    public long startTime;
    public float duration = 300f;
    public float progress;
    public boolean running;
    public Runnable updater;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimatingDrawable(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        // With bounds 100 by 60 and progress 0.5 the radius is 15; progress 0 draws nothing
        // visible and progress 1 touches the shorter sides.
        float radius = Math.min(getBounds().width(), getBounds().height()) / 2f * progress;
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), radius, paint);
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
        // Translucent because the area outside the circle stays clear.
        return PixelFormat.TRANSLUCENT;
    }
}
