/*
 * Holds one TrackedAnimation, set when the entry is made and never changed.
 */
package animation;

/** An entry of SlidingActivityHelper's animation list: the animation it was given. */
public final class AnimationWrapper {
    public final TrackedAnimation animation;

    public AnimationWrapper(TrackedAnimation animation) {
        this.animation = animation;
    }
}
