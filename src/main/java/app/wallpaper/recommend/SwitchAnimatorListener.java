/*
 * Animator listener whose type code selects the target and the reaction. Type 0 hides the
 * wallpaper section (visibility 4) when the animation starts and shows it again (0) on end or
 * cancel. Type 1 posts message 2 to the clean toast view's handler 1500 ms after the animation
 * ends or is cancelled. Other types hide the control centre panel only when the animation ends.
 * The target must match the class its type expects.
 */
package app.wallpaper.recommend;

import android.animation.Animator;

import com.android.wallpaper.model.WallpaperSectionController;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.notificationtoolbar.CleanToastView;

public final class SwitchAnimatorListener implements Animator.AnimatorListener {
    public final int type;
    public final Object target;

    public SwitchAnimatorListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    private void onFadeIn(Animator animator) {
    }

    private void onFadeOut(Animator animator) {
    }

    private void onScaleIn(Animator animator) {
    }

    private void onScaleOut(Animator animator) {
    }

    private void onSlideIn(Animator animator) {
    }

    private void onSlideOut(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Visibility is restored on cancel too, so an interrupted animation does not leave
                // the section invisible.
                WallpaperSectionController.setSectionVisibility((WallpaperSectionController) obj, 0);
                break;
            case 1:
                CleanToastView cleanToastView = (CleanToastView) obj;
                // End and cancel post the same delayed message, so an interrupted animation still
                // leads to it.
                cleanToastView.handler.sendEmptyMessageDelayed(2, 1500L);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                WallpaperSectionController.setSectionVisibility((WallpaperSectionController) obj, 0);
                break;
            case 1:
                CleanToastView cleanToastView = (CleanToastView) obj;
                cleanToastView.handler.sendEmptyMessageDelayed(2, 1500L);
                break;
            default:
                ((ControlCenterPanel) obj).setVisibility(4);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.type) {
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                WallpaperSectionController.setSectionVisibility((WallpaperSectionController) this.target, 4);
                break;
        }
    }
}
