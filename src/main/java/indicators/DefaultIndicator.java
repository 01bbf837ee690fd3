/*
 * Paints one frame of a three-ball loading animation, deriving each ball's radius from the cycle
 * fraction.
 */
package indicators;

import android.graphics.Canvas;
import android.graphics.Paint;

import indicator.LoadingIndicator;

/** Three balls in a row that grow and shrink one after another. */
public final class DefaultIndicator extends LoadingIndicator {
    @Override
    public void draw(Canvas canvas, Paint paint, int width, int height, float fraction) {
        // Three balls of diameter width/3 fit side by side and still stay within the height.
        float maxRadius = Math.min(width / 6f, height / 2f);
        for (int i = 0; i < 3; i++) {
            // Each ball runs a third of a cycle behind the one before it.
            float phase = (fraction + 1f - i / 3f) % 1f;
            // Scale is 1 at phase 0 and 0.3 at phase 0.5. At fraction 0, ball 1 has phase 2/3,
            // |cos(2π/3)| is 0.5, so its scale is 0.65.
            float scale = 0.3f + 0.7f * (float) Math.abs(Math.cos(Math.PI * phase));
            canvas.drawCircle(width / 6f * (2 * i + 1), height / 2f, maxRadius * scale, paint);
        }
    }
}
