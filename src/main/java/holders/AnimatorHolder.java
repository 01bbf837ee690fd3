/*
 * An immutable wrapper that passes one fixed Animator reference to whoever holds this object.
 */
package holders;

import android.animation.Animator;

/** Holds the animator whose value a progress drawable shows. */
public final class AnimatorHolder {
    public final Animator animator;

    public AnimatorHolder(Animator animator) {
        this.animator = animator;
    }
}
