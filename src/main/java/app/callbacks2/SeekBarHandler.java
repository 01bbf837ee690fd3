/*
 * One seek bar listener shared by several screens, where kind picks both the type the target is
 * cast to and what a change does. While the bar moves, kinds 0 to 4 set parallax sensitivity in
 * the preview, RGB light strength, control center button width, alarm volume and icon scale. When
 * tracking stops, only kind 0 acts, saving sensitivity and broadcasting it, and any kind outside 0
 * to 4 seeks the control center's media. Starting a drag does nothing for any kind.
 */
package app.callbacks2;

import android.content.Intent;
import android.media.RemoteController;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.switchwidget.util.AlarmsSeekBar;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.liveeffectlib.views.LiveEffectGLSurfaceView;

import device.DeviceUtils;

import app.iconpicker.IconEditBottomSheet;
import app.iconpicker.SliderListener;

import java.util.ArrayList;
import java.util.Iterator;

import parallax.ParallaxEffect;

import prefs.PrefsUtil;

import render.EffectLayer;
import render.EffectRenderer;
import render.LayerEffect;

import services.ControlCenterService;

import settings.ControlCenterButtonSetting;

public final class SeekBarHandler implements SeekBar.OnSeekBarChangeListener {
    /**
     * Cast to a different class for each kind; passing a target that doesn't match its kind throws
     * ClassCastException on the first callback.
     */
    public final Object target;
    public final int kind;

    public SeekBarHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ParallaxEffect parallaxEffect;
        switch (this.kind) {
            case 0:
                PreviewActivity previewActivity = (PreviewActivity) this.target;
                // Progress 75 gives sensitivity 0.75f; the value is not persisted until the drag
                // ends.
                previewActivity.parallaxSensitivity = (progress * 1.0f) / 100.0f;
                LiveEffectGLSurfaceView surfaceView = previewActivity.surfaceView;
                float sensitivity = previewActivity.parallaxSensitivity;
                // The view keeps the new value even when no renderer exists yet.
                surfaceView.sensitivity = sensitivity;
                EffectRenderer renderer = surfaceView.renderer;
                if (renderer == null) {
                    return;
                }
                renderer.sensitivity = sensitivity;
                ArrayList layers = renderer.layers;
                if (layers != null) {
                    // Use the first layer whose effect is a parallax effect
                    Iterator it = layers.iterator();
                    parallaxEffect = null;
                    while (it.hasNext()) {
                        EffectLayer layer = (EffectLayer) it.next();
                        LayerEffect effect = layer.effect;
                        if (effect instanceof ParallaxEffect) {
                            parallaxEffect = (ParallaxEffect) effect;
                        } else {
                            // Resetting to null on each non-matching layer means the variable is
                            // null if the loop ends without a match.
                            parallaxEffect = null;
                        }
                        if (parallaxEffect != null) {
                            break;
                        }
                    }
                } else {
                    parallaxEffect = null;
                }
                // With no parallax layer, the renderer and view still hold the new sensitivity.
                if (parallaxEffect == null) {
                    return;
                }
                parallaxEffect.sensitivity = sensitivity;
                return;
            case 1:
                // Progress of 5 or less is ignored, so currentProgress keeps its previous value
                // and the light is not updated.
                if (progress > 5) {
                    RGBLightSettingActivity rGBLightSettingActivity = (RGBLightSettingActivity) this.target;
                    rGBLightSettingActivity.currentProgress = progress;
                    rGBLightSettingActivity.lightHolder.getLightView().setParams(rGBLightSettingActivity.currentProgress, rGBLightSettingActivity.currentMode);
                    return;
                }
                return;
            case 2:
                ControlCenterButtonSetting controlCenterButtonSetting = (ControlCenterButtonSetting) this.target;
                // commit writes synchronously on every progress step, and the width is saved even
                // when no service is running.
                controlCenterButtonSetting.getSharedPreferences("pref_control_center_prefernce", 0).edit().putInt("pref_control_center_button_width_progress", progress).commit();
                ControlCenterService controlCenterService = controlCenterButtonSetting.service;
                // Without a running service and its button view, only the stored preference
                // changes.
                if (controlCenterService == null || controlCenterService.buttonView == null) {
                    return;
                }
                WindowManager windowManager = (WindowManager) controlCenterButtonSetting.getApplicationContext().getSystemService("window");
                // For the width below, progress 50 gives a factor of 1 + 0.5 / 3, about 1.167
                // times the 25dp size, cast down to an int.
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) controlCenterButtonSetting.service.buttonView.getLayoutParams();
                // Width grows from 25dp up to a third wider at full progress
                layoutParams.width = (int) (((progress / 100.0f) / 3.0f + 1.0f) * DeviceUtils.dpToPx(25, controlCenterButtonSetting.getResources().getDisplayMetrics()));
                try {
                    // updateViewLayout throws if the view isn't attached to the window manager;
                    // that is logged and ignored.
                    windowManager.updateViewLayout(controlCenterButtonSetting.service.buttonView, layoutParams);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                AlarmsSeekBar alarmsSeekBar = (AlarmsSeekBar) this.target;
                // Stream 4 is AudioManager.STREAM_ALARM, and flags 0 show no system volume UI.
                alarmsSeekBar.audioManager.setStreamVolume(4, progress, 0);
                // Reads back the volume the system actually applied, so the bar snaps to it; a
                // changed value calls this listener again with that progress.
                alarmsSeekBar.seekBar.setProgress(alarmsSeekBar.audioManager.getStreamVolume(4));
                return;
            case 4:
                // Progress is offset by 80, so 0 gives scale 0.8, 20 gives 1.0 and 70 gives 1.5.
                float scale = ((progress + 80) * 1.0f) / 100.0f;
                IconEditBottomSheet iconEditBottomSheet = (IconEditBottomSheet) this.target;
                SliderListener sliderListener = iconEditBottomSheet.listener;
                // Without a listener neither the scale is reported nor the label updated.
                if (sliderListener != null) {
                    sliderListener.onFirstValueChanged(scale);
                    // Label shows the scale as a whole percent, e.g. 1.0 becomes "100%".
                    iconEditBottomSheet.binding.valueText.setText(((int) (scale * 100.0f)) + "%");
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                PreviewActivity previewActivity = (PreviewActivity) this.target;
                float sensitivity = previewActivity.parallaxSensitivity;
                // Sensitivity is stored only once the drag ends, with an asynchronous apply.
                PrefsUtil.getPrefs(previewActivity).edit().putFloat("parallax_wallpaper_sensitivity_x", sensitivity).apply();
                Intent intent = new Intent();
                intent.setAction("action_parallax_sensitivity_change");
                // setPackage limits delivery to receivers in this app's own package.
                intent.setPackage(previewActivity.getPackageName());
                previewActivity.sendBroadcast(intent);
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            default:
                // Only kinds outside 0 to 4 arrive here; onProgressChanged ignores those kinds, so
                // the media seeks only on release.
                ControlCenterPanel controlCenterPanel = (ControlCenterPanel) this.target;
                Long duration = controlCenterPanel.mediaDuration;
                // Null or -1 means no known duration, so no seek is made.
                if (duration == null || duration.longValue() == -1) {
                    return;
                }
                // Progress times the Long duration is computed in long arithmetic; progress 128
                // with duration 200000 gives 128 * 200000 / 255 = 100392.
                RemoteController remoteController = controlCenterPanel.remoteController;
                // The seek bar spans 0..255 over the media duration
                remoteController.seekTo((seekBar.getProgress() * controlCenterPanel.mediaDuration.longValue()) / 255);
                return;
        }
    }
}
