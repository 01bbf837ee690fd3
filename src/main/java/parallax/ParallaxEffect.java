/*
 * Draws the bitmap stretched into a rectangle that overshoots the canvas by depth on every side,
 * then shifts it by the tilt scaled by sensitivity.
 */
package parallax;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import render.LayerEffect;

/**
 * A picture that moves against the device's tilt: depth is how far it may move, as a share of the
 * screen, at full sensitivity (0..1).
 */
public final class ParallaxEffect extends LayerEffect {
    public float sensitivity = 0.5f;
    public final Bitmap bitmap;
    public final float depth;
    private final RectF bounds = new RectF();

    public ParallaxEffect(Bitmap bitmap, float depth) {
        this.bitmap = bitmap;
        this.depth = depth;
    }

    @Override
    public void draw(Canvas canvas, int width, int height, float tiltX, float tiltY) {
        // The picture is drawn larger than the screen by depth each side so a shift shows no edge.
        float mx = width * depth, my = height * depth;
        // Example: width 1000 and depth 0.1 give a 100 px margin. tiltX 1 at sensitivity 0.5
        // shifts the picture 50 px, so the edge stays hidden while tilt times sensitivity stays
        // within ±1.
        float dx = tiltX * sensitivity * mx, dy = tiltY * sensitivity * my;
        bounds.set(-mx + dx, -my + dy, width + mx + dx, height + my + dy);
        canvas.drawBitmap(bitmap, null, bounds, null);
    }
}
