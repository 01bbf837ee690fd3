/*
 * Holds one drawable reference, fixed at construction, for an animation to redraw.
 */
package drawables;

import android.graphics.drawable.Drawable;

/** Keeps a drawable that an animation redraws on every step. */
public final class DrawableUpdater {
    public final Drawable drawable;

    public DrawableUpdater(Drawable drawable) {
        this.drawable = drawable;
    }
}
