/*
 * Lifecycle listener where mode 1 shows the image selector popup when the animation starts, mode 0
 * sets the guide screen's default drawable when it ends, and mode 2 restarts a LoadingAnimator at
 * each end until it is stopped. Other modes only reach the empty adapter methods.
 */
package app.task2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.gallery.imageselector.ImageSelectorActivity;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.welrovan.os14.launcher.R;

import loading.LoadingAnimator;

public final class VisibilityAnimatorAdapter extends AnimatorListenerAdapter {
    public final Object target;
    public final int mode;
    public VisibilityAnimatorAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 1:
                super.onAnimationStart(animation);
                final ImageSelectorActivity activity = (ImageSelectorActivity)target;
                activity.popupView.setVisibility(View.VISIBLE);
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        switch (mode) {
            case 2:
                // Modes 2 and 0 skip super, whose end method is empty.
                final LoadingAnimator loadingAnimator = (LoadingAnimator)this.target;
                // running is cleared before the check, so it is false when no restart follows.
                loadingAnimator.running = false;
                final boolean stopped = loadingAnimator.stopped;
                // Each end starts a new run while stopped is false, looping the animation.
                if (!stopped) {
                    loadingAnimator.start();
                }
                break;
            case 0:
                final GuideSetDefaultView guide = (GuideSetDefaultView) this.target;
                guide.screenView.setBackgroundResource(R.drawable.guide_screen_default);
                break;
            default:
                super.onAnimationEnd(animation);
                break;
        }
    }
}
