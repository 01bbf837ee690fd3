/*
 * Keeps the screen as a plain Object, so this class depends on no activity type.
 */
package motion;

/** Ties a picture motion's clock (player) to the screen that shows it. */
public final class MotionHost {
    public final Object activity;
    public final MotionAnimator player;

    public MotionHost(Object activity, MotionAnimator player) {
        this.activity = activity;
        this.player = player;
    }
}
