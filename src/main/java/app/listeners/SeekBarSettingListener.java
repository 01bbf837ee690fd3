/*
 * Applies seek bar changes to one of four screens, picked by mode, by casting target to that
 * screen's activity. onProgressChanged pushes each value into the live preview at once.
 * onStopTrackingTouch saves a preference only in picture-motion mode, and onStartTrackingTouch and
 * the private handlers do nothing. The same instance must only be paired with the activity type
 * its mode expects.
 */
package app.listeners;

import android.widget.SeekBar;

import com.liveeffectlib.LiveEffectSettingActivity;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.liveeffectlib.views.PlayView;

import binding.PicMotionBinding;
import motion.MotionAnimator;
import ui.messages.AnalyticsLogger;

public final class SeekBarSettingListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final Object target;

    public SeekBarSettingListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void onBarEventA(SeekBar seekBar) {
    }

    private final void onBarEventB(SeekBar seekBar) {
    }

    private final void onBarEventC(SeekBar seekBar) {
    }

    private final void onBarEventD(SeekBar seekBar) {
    }

    private final void onBarEventE(SeekBar seekBar) {
    }

    private final void onBarEventF(SeekBar seekBar) {
    }

    private final void onBarEventG(SeekBar seekBar) {
    }

    private final void onBarEventH(SeekBar seekBar) {
    }

    private final void onBarEventI(SeekBar seekBar) {
    }

    /**
     * Mode 0 is breath-light size, 1 is RGB speed, 2 is live-effect size, and any other value is
     * picture-motion speed.
     */
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                // Progress of 10 or less is ignored, so the stored ratio is always above 0.1. A
                // progress of 55 gives 0.55.
                if (progress > 10) {
                    BreathLightSettingActivity breathLightSettingActivity = (BreathLightSettingActivity) this.target;
                    float ratio = ((float) progress) / 100.0f;
                    breathLightSettingActivity.effectRatio = ratio;
                    // The ratio is kept on the activity even when no renderer exists yet.
                    if (breathLightSettingActivity.effectView.getEffect() != null) {
                        EffectRenderer effect = breathLightSettingActivity.effectView.getEffect();
                        // The renderer's scale is clamped to the range 0.1 to 1.0.
                        effect.scaleRatio = Math.max(0.1f, Math.min(1.0f, ratio));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                RGBLightSettingActivity rGBLightSettingActivity = (RGBLightSettingActivity) this.target;
                rGBLightSettingActivity.speedLevel = progress;
                RgbEffectRenderer rgbEffect = rGBLightSettingActivity.effectView.getRgbEffect();
                // The effect is rebuilt only when the level actually changes, so repeated events
                // with the same value cost nothing.
                if (rgbEffect.speedLevel != progress) {
                    rgbEffect.speedLevel = progress;
                    rgbEffect.refreshEffect();
                    return;
                }
                return;
            case 2:
                if (progress > 10) {
                    LiveEffectSettingActivity liveEffectSettingActivity = (LiveEffectSettingActivity) this.target;
                    float liveRatio = ((float) progress) / 100.0f;
                    liveEffectSettingActivity.effectRatio = liveRatio;
                    // Unlike mode 0, this path does not check getEffect for null.
                    liveEffectSettingActivity.effectView.getEffect().scaleRatio = Math.max(0.1f, Math.min(1.0f, liveRatio));
                    return;
                }
                return;
            default:
                // The mapping is inverted: higher progress gives a smaller speedTime, and progress
                // 5000 gives 15000.
                int speedTime = 20000 - progress;
                PicMotionBinding binding = ((PicMotionActivity) this.target).binding;
                MotionAnimator animator = binding.motionView.renderer.animator;
                animator.speedTime = speedTime;
                animator.startTime = 0L;
                PlayView playView = binding.playView;
                // The play view's total duration and its position are both set to 80% of
                // speedTime, floored at 0. A speedTime of 15000 gives 12000 for each.
                playView.position = Math.max(0, playView.totalDuration = Math.max(0, (int) (speedTime * 0.8f)));
                playView.invalidate();
                return;
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        int currentMode = this.mode;
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
                return;
            default:
                PicMotionActivity picMotionActivity = (PicMotionActivity) this.target;
                // Saves the value with the same 20000 - progress formula used during dragging, so
                // the stored number equals the animator's speedTime.
                AnalyticsLogger.putInt(AnalyticsLogger.getPreferences(picMotionActivity), "pref_pic_motion_speed_time", 20000 - picMotionActivity.binding.speedBar.getProgress());
                return;
        }
    }
}
