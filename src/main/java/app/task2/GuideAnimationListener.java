/*
 * Animator listener for the guide view that puts the finger back to zero translation and full
 * scale and sets the screen and hand backgrounds when a run starts, then posts a TaskRunnable2 on
 * the same view when it ends. Cancel and repeat do nothing.
 */
package app.task2;

import android.animation.Animator;

import app.callbacks2.TaskRunnable2;

import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.welrovan.os14.launcher.R;

public final class GuideAnimationListener implements Animator.AnimatorListener {

    /**
     * Guide view whose child views are reset, and also the view that the end runnable is posted
     * on.
     */
    public final GuideSetDefaultView view;

    public GuideAnimationListener(final GuideSetDefaultView view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(final Animator animation) {

    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        final TaskRunnable2 runnable = new TaskRunnable2(this, 1);
        // Waits one second before TaskRunnable2 runs in mode 1 with this listener.
        view.postDelayed(runnable, 1000L);
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {

    }

    @Override
    public void onAnimationStart(final Animator animation) {
        GuideSetDefaultView guide = view;
        guide.fingerView.setTranslationX(0.0F);
        guide.fingerView.setTranslationY(0.0F);
        guide.fingerView.setScaleY(1.0F);
        guide.fingerView.setScaleX(1.0F);
        guide.screenView.setBackgroundResource(R.drawable.guide_screen);
        guide.handView.setBackgroundResource(R.drawable.guide_hand);
    }
}
