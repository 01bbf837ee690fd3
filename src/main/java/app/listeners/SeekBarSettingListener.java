package app.listeners;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.liveeffectlib.LiveEffectSettingActivity;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.liveeffectlib.views.PlayView;

import java.util.Locale;

import dialogs.ConfirmDialog;
import motion.MotionAnimator;
import picmotion.PicMotionBinding;
import ui.messages.AnalyticsLogger;

/**
 * One listener serves several seek bars. The mode selects both how progress is applied and what
 * type target must be, so a mismatched target fails at the cast.
 */
public final class SeekBarSettingListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final Object target;

    public SeekBarSettingListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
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
     * Mode 0 is breath-light size, 1 is RGB speed, 2 is live-effect size, 3 is dialog
     * transparency, and any other value is picture-motion speed.
     */
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                // Progress of 10 or below is ignored, so the smallest stored ratio is 0.11. The
                // renderer gets the ratio clamped to 0.1–1.0, e.g. 55 gives 0.55.
                if (progress > 10) {
                    BreathLightSettingActivity breathLightSettingActivity = (BreathLightSettingActivity) this.target;
                    float ratio = ((float) progress) / 100.0f;
                    breathLightSettingActivity.effectRatio = ratio;
                    // With no effect yet, the ratio is still kept on the activity.
                    if (breathLightSettingActivity.effectView.getEffect() != null) {
                        EffectRenderer effect = breathLightSettingActivity.effectView.getEffect();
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
                // The effect is refreshed only when the level actually changes.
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
                    liveEffectSettingActivity.effectView.getEffect().scaleRatio = Math.max(0.1f, Math.min(1.0f, liveRatio));
                    return;
                }
                return;
            case 3:
                double progressValue = (double) progress;
                Double.isNaN(progressValue);
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                // The label shows progress as a share of 255, truncated, e.g. 128 shows "50%".
                confirmDialog.alphaLabel.setText(String.format(Locale.ENGLISH, "%d%s", new Object[]{Integer.valueOf((int) ((100.0d * progressValue) / 255.0d)), "%"}));
                // Alpha runs opposite to the bar: progress 0 is fully opaque (255), and 255 is
                // fully transparent.
                int alpha = 255 - progress;
                // Each palette entry keeps its RGB and takes only the new alpha.
                for (int index = 0; index < confirmDialog.colorAdapter.colors.length; index++) {
                    int color = confirmDialog.colorAdapter.colors[index];
                    confirmDialog.colorAdapter.colors[index] = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
                }
                confirmDialog.colorAdapter.notifyDataSetChanged();
                for (int childIndex = 0; childIndex < confirmDialog.colorContainer.getChildCount(); childIndex++) {
                    FrameLayout frameLayout = (FrameLayout) confirmDialog.colorContainer.getChildAt(childIndex);
                    ColorPanelView colorPanelView = (ColorPanelView) frameLayout.findViewById(2131362381);
                    ImageView imageView = (ImageView) frameLayout.findViewById(2131362378);
                    // Remember the panel's original value before the first change
                    if (frameLayout.getTag() == null) {
                        frameLayout.setTag(Integer.valueOf(colorPanelView.k));
                    }
                    int baseColor = colorPanelView.l;
                    int argb = Color.argb(alpha, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
                    // Above alpha 165 the remembered value is restored; otherwise the value
                    // becomes the opaque form of the recoloured argb.
                    colorPanelView.k = alpha > 165 ? ((Integer) frameLayout.getTag()).intValue() : -16777216 | argb;
                    colorPanelView.invalidate();
                    // Only panels tagged true get their icon tinted. It is black when faded or
                    // when the colour is light (luminance at least 0.65), and white otherwise.
                    if (colorPanelView.getTag() != null && ((Boolean) colorPanelView.getTag()).booleanValue()) {
                        if (alpha <= 165 || ColorUtils.calculateLuminance(argb) >= 0.65d) {
                            imageView.setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
                        } else {
                            imageView.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                        }
                    }
                    colorPanelView.a(argb);
                }
                // The chosen colour keeps its RGB, so later picks carry the same alpha.
                confirmDialog.selectedColor = Color.argb(alpha, Color.red(confirmDialog.selectedColor), Color.green(confirmDialog.selectedColor), Color.blue(confirmDialog.selectedColor));
                return;
            default:
                // A higher bar value means a shorter cycle, e.g. progress 5000 gives 15000.
                int speedTime = 20000 - progress;
                PicMotionBinding binding = ((PicMotionActivity) this.target).binding;
                MotionAnimator animator = binding.motionView.renderer.animator;
                animator.speedTime = speedTime;
                animator.startTime = 0L;
                PlayView playView = binding.playView;
                // The play view length is 80% of the cycle, e.g. 15000 gives 12000, never
                // negative. Its position is set to that same length.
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
            case 3:
                return;
            default:
                PicMotionActivity picMotionActivity = (PicMotionActivity) this.target;
                // The same 20000 minus progress value is saved, and only once the touch ends
                // rather than on every change.
                AnalyticsLogger.putInt(AnalyticsLogger.getPreferences(picMotionActivity), "pref_pic_motion_speed_time", 20000 - picMotionActivity.binding.speedBar.getProgress());
                return;
        }
    }
}
