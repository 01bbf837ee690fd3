/*
 * Two plain fields, both 0 until a caller sets them; nothing here bounds them.
 */
package motion;

/** Where a picture motion's loop stands: progress 0..1 of the cycle, and the scale to the play bar. */
public final class MotionClip {
    public float progress;
    public float scale;
}
