/*
 * Frame listener whose mode picks both the target class and the work. Mode 0 scales the guide
 * finger evenly by the animated value, mode 1 makes the value a LoadingCircle's progress and
 * redraws it, and any other mode copies progress from a separately held animator into a
 * ProgressDrawable. Each branch casts target without checking, so the target must match the mode.
 */
package app.task2;

import android.animation.ValueAnimator;

import com.welrovan.os14.widget.LoadingCircle;
import com.liblauncher.launcherguide.GuideSetDefaultView;

import drawables.DrawableUpdater;
import holders.AnimatorHolder;
import progress.ProgressSource;
import render.ProgressDrawable;

public final class LoadingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;

    /**
     * Only 0 and 1 have their own branch; every other value takes the default one.
     */
    public final int mode;

    public LoadingUpdateListener(final Object target, final int mode) {

        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {

        switch (mode) {
            case 0:
                final float scale = (float) animation.getAnimatedValue();
                final GuideSetDefaultView guide = (GuideSetDefaultView) target;
                guide.fingerView.setScaleX(scale);
                guide.fingerView.setScaleY(scale);
                break;
            case 1:
                final float animatedValue = (float) animation.getAnimatedValue();
                final LoadingCircle loadingCircle = (LoadingCircle) this.target;
                loadingCircle.progress = animatedValue;
                loadingCircle.invalidate();

                // Exact zero cancels the circle's own animator, so a value that falls to 0 ends it
                // there; any positive value leaves it running.
                if (animatedValue == 0) {
                    loadingCircle.animator.cancel();
                }
                break;
            default:
                // This mode ignores the animation argument. The progress is read from the animator
                // reached through holder.holder, so it tracks that animator wherever this listener is
                // attached.
                final com.android.wallpaper.module.ImageLoadHandler holder = (com.android.wallpaper.module.ImageLoadHandler) target;
                final DrawableUpdater updater = (DrawableUpdater) holder.target;
                // Each link in this chain is cast, so a wrong type at any step throws
                // ClassCastException.
                final AnimatorHolder animatorHolder = (AnimatorHolder) (
                        (ProgressSource) holder.holder).holder;
                final ValueAnimator valueAnimator = (ValueAnimator) animatorHolder.animator;
                final float progress = (float) valueAnimator.getAnimatedValue();
                final ProgressDrawable drawable = (ProgressDrawable) updater.drawable;
                drawable.progress = progress;
                drawable.invalidateSelf();
                break;

        }
    }
}
