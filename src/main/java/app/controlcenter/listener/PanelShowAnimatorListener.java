/*
 * Frames a horizontal show animation of the panel. At start the panel becomes opaque, the content
 * jumps to the given X offset and the background turns transparent, so the animation moves them on
 * from there. On end or cancel the content is placed at X 0, the background is made fully opaque
 * and both views are left with no layer type, so a cancelled show still lands fully shown.
 */
package app.controlcenter.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welrovan.controlcenter.ControlCenterPanel;

public final class PanelShowAnimatorListener extends AnimatorListenerAdapter {

    public final ControlCenterPanel panel;
    public final int offset;

    public PanelShowAnimatorListener(
            ControlCenterPanel panel,
            int offset) {
        this.panel = panel;
        this.offset = offset;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        panel.contentView.setTranslationX(0);
        panel.contentView.setLayerType(
                View.LAYER_TYPE_NONE,
                null);
        panel.backgroundView.setAlpha(1);
        panel.backgroundView.setLayerType(
                View.LAYER_TYPE_NONE,
                null);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        panel.contentView.setTranslationX(0);
        panel.contentView.setLayerType(
                View.LAYER_TYPE_NONE,
                null);
        panel.backgroundView.setAlpha(1);
        panel.backgroundView.setLayerType(
                View.LAYER_TYPE_NONE,
                null);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        panel.setAlpha(1);
        panel.contentView.setTranslationX(
                offset);
        panel.backgroundView.setAlpha(0);
    }

}
