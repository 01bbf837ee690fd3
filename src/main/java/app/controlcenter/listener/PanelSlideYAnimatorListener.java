/*
 * Frames a vertical show animation of the panel's content. At start the content moves to the given
 * Y offset and the panel becomes opaque. On end or cancel the content returns to Y 0 with no layer
 * type, so the slide lands in place even when it is interrupted. The background view is never
 * touched.
 */
package app.controlcenter.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welrovan.controlcenter.ControlCenterPanel;

public final class PanelSlideYAnimatorListener extends AnimatorListenerAdapter {

    public final ControlCenterPanel panel;
    public final int offset;

    public PanelSlideYAnimatorListener(
            ControlCenterPanel panel,
            int offset) {
        this.panel = panel;
        this.offset = offset;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        panel.contentView.setTranslationY(0);
        panel.contentView.setLayerType(
                View.LAYER_TYPE_NONE,
                null);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        panel.contentView.setTranslationY(0);
        panel.contentView.setLayerType(
                View.LAYER_TYPE_NONE,
                null);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        panel.contentView.setTranslationY(
                offset);
        panel.setAlpha(1);
    }

}
