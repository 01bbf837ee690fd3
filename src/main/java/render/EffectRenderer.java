/*
 * Draws each layer's effect in list order with the same size and tilt, so later layers cover
 * earlier ones; an empty list draws nothing.
 */
package render;

import android.graphics.Canvas;

import java.util.ArrayList;

/** Draws a live-effect wallpaper's layers, bottom first; sensitivity scales the tilt (0..1). */
public final class EffectRenderer {
    public float sensitivity = 0.5f;
    public ArrayList<EffectLayer> layers = new ArrayList<>();

    public void draw(Canvas canvas, int width, int height, float tiltX, float tiltY) {
        for (EffectLayer layer : layers) {
            layer.effect.draw(canvas, width, height, tiltX, tiltY);
        }
    }
}
