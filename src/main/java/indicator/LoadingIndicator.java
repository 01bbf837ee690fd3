/*
 * Subclasses paint one frame into a width-by-height area with the given paint; the caller advances
 * fraction to animate it.
 */
package indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

/** What a loading view draws at a point of its repeating cycle (fraction 0 to 1). */
public abstract class LoadingIndicator {
    public abstract void draw(Canvas canvas, Paint paint, int width, int height, float fraction);
}
