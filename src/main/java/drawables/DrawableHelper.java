/*
 * A static helper that reads a ripple's first layer.
 */
package drawables;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

/** Helpers on drawables of the pickers' views. */
public final class DrawableHelper {
    private DrawableHelper() {
    }

    /** What a ripple background draws under its ripple: its first layer, or null for a bare one. */
    public static Drawable rippleContent(RippleDrawable ripple) {
        // Layer 0 is the first layer added. A ripple with no layers gives null instead of an index
        // error.
        return ripple.getNumberOfLayers() > 0 ? ripple.getDrawable(0) : null;
    }
}
