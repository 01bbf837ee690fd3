/*
 * One animator listener class whose type code picks the cleanup for several unrelated targets.
 * Type 0 clears the wallpaper section controller's running animator on cancel or end. Type 1
 * clears the preview panel's image when the animation ends, and type 2 hides the notification
 * centre view at the end. Any other type detaches and drops the control centre panel's animator at
 * the end. The target must be an instance of the class its type expects, or the cast throws.
 */
package app.wallpaper.recommend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.android.wallpaper.model.WallpaperSectionController;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

import app.iconpicker.PreviewPanel;

public final class PanelAnimatorListener extends AnimatorListenerAdapter {
    public final int type;
    public final Object target;

    public PanelAnimatorListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                super.onAnimationCancel(animator);
                ((WallpaperSectionController) obj).runningAnimator = null;
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                super.onAnimationEnd(animator);
                ((WallpaperSectionController) obj).runningAnimator = null;
                break;
            case 1:
                ImageView imageView = ((PreviewPanel) obj).previewImage;
                if (imageView != null) {
                    imageView.setImageBitmap(null);
                    break;
                }
                break;
            case 2:
                super.onAnimationEnd(animator);
                NotificationCenterView notificationCenterView = (NotificationCenterView) obj;
                // 4 is View.INVISIBLE, so the view keeps its layout space while hidden.
                notificationCenterView.setVisibility(4);

                break;
            default:
                ControlCenterPanel controlCenterPanel = (ControlCenterPanel) obj;
                // All listeners are removed from the finished animator before the panel lets go of
                // it.
                controlCenterPanel.panelAnimator.removeAllListeners();
                controlCenterPanel.panelAnimator = null;
                break;
        }
    }
}
