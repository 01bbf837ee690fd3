/*
 * Holds its SlidingActivityHelper; as a plain adapter it ignores every animator event.
 */
package animation;

import android.animation.AnimatorListenerAdapter;

import com.android.wallpaper.module.SlidingActivityHelper;

/**
 * The listener the animation-list SlidingActivityHelper gives each animation it adds. Nothing of
 * the tree reacts to those animations yet, so it only knows its helper.
 */
public final class AnimationCallback extends AnimatorListenerAdapter {
    /**
     * Set once when the callback is made, and never changed.
     */
    public final SlidingActivityHelper helper;

    public AnimationCallback(SlidingActivityHelper helper) {
        this.helper = helper;
    }
}
