/*
 * Strokes an arc in its bounds in proportion to progress, starting at twelve o'clock and turning
 * clockwise, with colour and stroke width fixed at construction.
 */
package render;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A ring filled to progress (0..1) of a full turn, from the top. */
public final class ProgressDrawable extends Drawable {
    public float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressDrawable(int color, float strokeWidth) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Insetting by half the stroke keeps the stroke inside the bounds instead of clipped at
        // the edges.
        float inset = paint.getStrokeWidth() / 2;
        // With progress 0.25 the sweep is 90 degrees, ending at three o'clock; progress 0 draws
        // nothing.
        canvas.drawArc(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset, -90, 360 * progress, false, paint);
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
        return PixelFormat.TRANSLUCENT;
    }
}
