/*
 * Links the clean toast's fade-out animation to the removal of its window.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welrovan.os14.notificationtoolbar.CleanToastView;

/** The clean toast's fade-out: once it ends, the view's handler removes the window (message 3). */
public final class HideAnimatorListener extends AnimatorListenerAdapter {
    private final CleanToastView toastView;

    public HideAnimatorListener(CleanToastView toastView) {
        this.toastView = toastView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also follows a cancel, so the window is removed either way; the handler
        // does the removal.
        toastView.handler.sendEmptyMessage(3);
    }
}
