/*
 * Pairs a PlayView with the MotionHost it follows, so callers can reach both together.
 */
package picmotion;

import com.liveeffectlib.views.PlayView;

import motion.MotionHost;

/** The play bar of a picture motion and the motion it follows. */
public final class MotionController {
    public final PlayView playView;
    public final MotionHost motion;

    public MotionController(PlayView playView, MotionHost motion) {
        this.playView = playView;
        this.motion = motion;
    }
}
