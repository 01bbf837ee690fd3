/*
 * Base for layer effects: each subclass draws itself into the canvas, given its size and the tilt.
 */
package render;

import android.graphics.Canvas;

/** One effect of a live-effect layer, drawn shifted by the device's tilt (-1..1 each way). */
public abstract class LayerEffect {
    public abstract void draw(Canvas canvas, int width, int height, float tiltX, float tiltY);
}
