/*
 * Moves the guide screen vertically to the animated value on every frame, and moves the finger too
 * once that value passes startY. The animator must supply Float values.
 */
package app.task2;

import android.animation.ValueAnimator;

import com.liblauncher.launcherguide.GuideSetDefaultView;

public final class GuideTranslateUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final float startY;
    public final float offsetY;
    public final GuideSetDefaultView view;

    public GuideTranslateUpdater(
            final GuideSetDefaultView view,
            final float startY,
            final float offsetY) {

        this.view = view;
        this.startY = startY;
        this.offsetY = offsetY;

    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        final float currentValue = (float) anim.getAnimatedValue();

        view.screenView.setTranslationY(currentValue);
        // At or below startY the finger stays put; e.g. startY 10, offsetY -5 and value 30 put the
        // screen at 30 and the finger at 25.
        if (currentValue > startY) {
            view.fingerView.setTranslationY(currentValue + offsetY);
        }
    }
}
