/*
 * Vertical form of the hide listener: on end or on cancel, the panel becomes fully transparent,
 * its content is left at the given Y offset, and the content's layer type is reset to none. The
 * background view is not touched, and nothing happens at start, so an interrupted hide ends in the
 * same place.
 */
package app.controlcenter.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welrovan.controlcenter.ControlCenterPanel;

public final class PanelHideYAnimatorListener extends AnimatorListenerAdapter {

    public final ControlCenterPanel panel;
    public final int offset;

    public PanelHideYAnimatorListener(
            ControlCenterPanel cc,
            int offset) {
        this.panel = cc;
        this.offset = offset;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        panel.setAlpha(0);
        panel.contentView.setTranslationY(
                offset);
        panel.contentView.setLayerType(
                View.LAYER_TYPE_NONE,
                null);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        panel.setAlpha(0);
        panel.contentView.setTranslationY(
                offset);
        panel.contentView.setLayerType(
                View.LAYER_TYPE_NONE,
                null);
    }

    @Override
    public final void onAnimationStart(Animator animation) {}

}
