/*
 * Lifecycle listener shared by several screens, where mode fixes the target class and the
 * reaction. Mode 0 swaps the guide hand to its released drawable at the end, mode 1 runs a seconds
 * countdown in a WallpaperHintDialog and then fires its watch listener and closes it, mode 2 hides
 * the image selector popup, mode 3 drops the BottomTabView's animator, mode 4 hides a loading
 * progress view and mode 5 shows the PicMotion seek bar. Unlisted modes only call the empty
 * adapter methods.
 */
package app.task2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.gallery.imageselector.ImageSelectorActivity;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.parallax.compat.views.BottomTabView;
import com.welrovan.os14.launcher.R;

import app.themestore.ui.WallpaperHintDialog;
import loading.LoadingAnimator;
import motion.MotionHost;

public final class ModeAnimatorAdapter extends AnimatorListenerAdapter {
    public final Object target;
    public final int mode;
    public ModeAnimatorAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (mode) {
            case 3:
                final BottomTabView tabView = (BottomTabView) this.target;
                // Cleared on cancel as well as on end, so the tab view holds no stopped animator
                // either way.
                tabView.animator = null;
                break;
            default:
                super.onAnimationCancel(animation);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (mode) {
            case 1:
                super.onAnimationRepeat(animation);
                final WallpaperHintDialog dialog = (WallpaperHintDialog)target;
                // Each repeat continues the countdown begun in onAnimationStart, showing the
                // current step before lowering it.
                int left = dialog.currentStep;
                final String text = left + "s";
                dialog.flashText.setText(text);
                dialog.currentStep--;
                break;
            default:
                super.onAnimationRepeat(animation);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

        switch (mode) {
            case 5:
                super.onAnimationStart(animation);
                final MotionHost host = (MotionHost)this.target;
                final PicMotionActivity picMotionActivity = (PicMotionActivity)host.activity;
                picMotionActivity.binding.seekBar.setVisibility(View.VISIBLE);
                break;
            case 1:
                super.onAnimationStart(animation);
                final WallpaperHintDialog dialog = (WallpaperHintDialog)target;
                // Shows the step, then lowers it; a dialog at 5 shows 5s at start, 4s on the first
                // repeat and 3s on the second.
                int stepsLeft = dialog.currentStep;
                final String text = stepsLeft + "s";
                dialog.flashText.setText(text);
                dialog.currentStep--;
                break;
            default:
                super.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        switch (mode) {
            case 0:
                super.onAnimationEnd(animation);
                final GuideSetDefaultView guide = (GuideSetDefaultView) target;
                guide.handView.setBackgroundResource(R.drawable.guide_hand_released);
                break;
            case 1:
                super.onAnimationEnd(animation);
                final WallpaperHintDialog dialog = (WallpaperHintDialog)target;
                View.OnClickListener listener = dialog.watchListener;
                if (listener != null) {
                    // The watch listener is called with a null View, so it must not read its
                    // argument.
                    listener.onClick(null);
                }

                // A dialog that is no longer showing is left alone.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case 2:
                super.onAnimationEnd(animation);
                final ImageSelectorActivity activity = (ImageSelectorActivity)target;
                activity.popupView.setVisibility(View.GONE);
                break;
            case 4:
                // No super call here, which loses nothing, as the adapter's end method is empty.
                final LoadingAnimator loadingAnimator = (LoadingAnimator)this.target;
                // INVISIBLE keeps the view's space in the layout, unlike GONE in mode 2.
                loadingAnimator.holder.progressView.setVisibility(View.INVISIBLE);
                break;
            case 3:
                final BottomTabView tabView = (BottomTabView) this.target;
                tabView.animator = null;
                break;
            default:
                super.onAnimationEnd(animation);
                break;
        }
    }
}
