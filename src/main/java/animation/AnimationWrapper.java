package animation;

/** An entry of SlidingActivityHelper's animation list: the animation it was given. */
public final class AnimationWrapper {
    public final Animation2 animation;

    public AnimationWrapper(Animation2 animation) {
        this.animation = animation;
    }
}
