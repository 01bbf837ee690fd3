/*
 * Wraps an AnimatorHolder so a progress drawable can reach the animator its progress comes from.
 */
package progress;

import holders.AnimatorHolder;

/** Where a progress drawable reads its progress: the animator its holder keeps. */
public final class ProgressSource {
    public final AnimatorHolder holder;

    public ProgressSource(AnimatorHolder holder) {
        this.holder = holder;
    }
}
