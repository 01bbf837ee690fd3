/*
 * Frame listener with three behaviours chosen by mode: scaling the guide finger, feeding an
 * integer offset into a ControlBarView, or sliding a PicMotion screen's top panel and its overlay.
 * The target is typed as KeyEvent.Callback, which both Views and Activities implement, and is cast
 * to the class each mode needs.
 */
package app.task2;

import android.animation.ValueAnimator;
import android.view.KeyEvent;
import android.view.View;

import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.liveeffectlib.picmotion.PicMotionActivity;

import binding.PicMotionBinding;
import controlbar.ControlBarView;

public final class ModeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final KeyEvent.Callback target;
    public final int mode;

    public ModeUpdateListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0:
                final float scale = (float) animation.getAnimatedValue();
                final GuideSetDefaultView guide = (GuideSetDefaultView) target;
                guide.fingerView.setScaleX(scale);
                guide.fingerView.setScaleY(scale);
                break;
            case 1:
                // Mode 1 needs an animator of Integer values; a Float here fails the cast.
                final int offset = (int)animation.getAnimatedValue();
                ControlBarView controlBar = (ControlBarView) this.target;
                controlBar.offset = offset;
                controlBar.updateBounds();
                controlBar.invalidate();
                break;
            default:
                final float fraction = (float) animation.getAnimatedValue();
                final PicMotionActivity activity = (PicMotionActivity) target;
                final View panel = activity.binding.topPanel;
                final float height = panel.getMeasuredHeight();
                // The shift is the panel's measured height times the value, e.g. height 200 and
                // value 0.5 give 100, so 1 moves it down by its full height.
                panel.setTranslationY(height * fraction);
                final PicMotionBinding binding = activity.binding;
                binding.topPanelOverlay
                        .setTranslationY(binding.topPanel.getMeasuredHeight() * fraction);
                break;
        }
    }
}
