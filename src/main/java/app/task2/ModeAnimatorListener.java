/*
 * Lifecycle listener whose target class depends on mode. Mode 0 switches the guide hand to its
 * pressed drawable when the animation ends. Mode 3 has no case in onAnimationEnd, so its end goes
 * to the default branch, which is where runningAnimator is cleared on a normal finish. That branch
 * also casts the target of any other unlisted mode to WallpaperSectionController.
 */
package app.task2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.android.wallpaper.model.WallpaperSectionController;
import com.welrovan.theme.store.TransformSetImageView;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.welrovan.os14.launcher.R;

import fade.FadeController;

/**
 * Behaviour depends on mode. Mode 3 and unknown modes clear controller.runningAnimator. Mode 1
 * clears the image view's animator. Mode 2 wraps a fade in a hardware layer.
 */
public final class ModeAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Cast per mode without checking, so its class must match the mode.
     */
    public final Object target;
    public final int mode;
    public ModeAnimatorListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public void onAnimationCancel(Animator animation) {

        switch (mode) {
            // Only mode 3 reacts to cancel; all others just call the empty adapter method.
            case 3:
                super.onAnimationCancel(animation);
                final WallpaperSectionController controller = (WallpaperSectionController) this.target;
                // Android calls onAnimationEnd after a cancel too, so runningAnimator is cleared
                // again there. Doing it twice does no harm.
                controller.runningAnimator = null;
                break;
            default:
                super.onAnimationCancel(animation);
                break;
        }

    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 2:
                final FadeController fade = (FadeController) this.target;
                fade.view.setVisibility(View.VISIBLE);
                // The view is shown before the first frame and drawn into a hardware layer for the
                // fade's frames, and the layer is removed again in onAnimationEnd.
                fade.view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {

        switch (mode) {
            case 0:
                super.onAnimationEnd(animator);
                final GuideSetDefaultView guideSetDefaultView = (GuideSetDefaultView) target;
                guideSetDefaultView.handView.setBackgroundResource(R.drawable.guide_hand_pressed);
                break;
            case 1:
                // Mode 1 skips super; the adapter's end method is empty, so nothing is lost.
                final TransformSetImageView imageView = (TransformSetImageView) target;
                imageView.animator = null;
                break;
            case 2:
                super.onAnimationEnd(animator);
                final FadeController fade = (FadeController) this.target;
                // Drops the layer once the fade ends.
                fade.view.setLayerType(View.LAYER_TYPE_NONE, null);
                break;
            default:
                super.onAnimationEnd(animator);
                // Reached by mode 3 and by every mode without its own case.
                final WallpaperSectionController controller = (WallpaperSectionController) this.target;
                controller.runningAnimator = null;
                break;
        }
    }
}
