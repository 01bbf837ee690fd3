/*
 * A ValueAnimator whose listener is added through one method.
 */
package animation;

import android.animation.ValueAnimator;

/**
 * An animation that SlidingActivityHelper.addAnimation keeps in its list, telling the helper's
 * AnimationCallback of its progress. No file of the tree creates one or calls addAnimation yet.
 */
public final class TrackedAnimation extends ValueAnimator {

    /**
     * addListener adds rather than replaces, so calling this twice reports each event twice.
     */
    public void setAnimationListener(AnimationCallback listener) {
        addListener(listener);
    }
}
