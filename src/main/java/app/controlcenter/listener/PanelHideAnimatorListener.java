/*
 * Completes a horizontal hide animation of the control-center panel. Whether the animation
 * finishes or is cancelled, the panel and its background end fully transparent, the content sits
 * at the given X offset, and both child views are set back to no layer type. Nothing happens at
 * start, so the animation itself drives the in-between values.
 */
package app.controlcenter.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welrovan.controlcenter.ControlCenterPanel;

public final class PanelHideAnimatorListener extends AnimatorListenerAdapter {

    public final ControlCenterPanel panel;
    public final int offset;

    public PanelHideAnimatorListener(
            ControlCenterPanel panel,
            int offset) {
        this.panel = panel;
        this.offset = offset;
    }

    /**
     * Cancel and end run the same steps, so an interrupted hide still leaves the panel hidden.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
        panel.setAlpha(0);
        panel.backgroundView.setAlpha(0);
        panel.backgroundView.setLayerType(
                View.LAYER_TYPE_NONE,
                null);
        panel.contentView.setTranslationX(
                offset);
        panel.contentView.setLayerType(
                View.LAYER_TYPE_NONE,
                null);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        panel.setAlpha(0);
        panel.backgroundView.setAlpha(0);
        panel.backgroundView.setLayerType(
                View.LAYER_TYPE_NONE,
                null);
        panel.contentView.setTranslationX(
                offset);
        panel.contentView.setLayerType(
                View.LAYER_TYPE_NONE,
                null);
    }

    @Override
    public final void onAnimationStart(Animator animation) {}

}
