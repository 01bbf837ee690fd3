/*
 * Feeds two seek bars of the RGB light settings screen into the activity and its live preview
 * renderer. Kind 0 sets brightness and any other kind sets the duration. Only progress changes
 * act; starting or stopping a touch does nothing for any kind.
 */
package app.listeners;

import android.widget.SeekBar;

import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

public final class RgbBrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final RGBLightSettingActivity activity;

    public RgbBrightnessSeekListener(RGBLightSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.kind) {
            case 0:
                RGBLightSettingActivity brightnessActivity = this.activity;
                brightnessActivity.brightness = progress;
                RgbLightRenderer renderer = brightnessActivity.lightPreview.getRenderer();
                // The activity field is always updated, but the renderer is refreshed only when
                // its brightness actually changes.
                if (renderer.brightness != progress) {
                    renderer.brightness = progress;
                    renderer.refresh();
                    return;
                }
                return;
            default:
                RGBLightSettingActivity durationActivity = this.activity;
                // higher progress gives a shorter duration; progress above 90 is ignored
                if (progress == 0) {
                    durationActivity.duration = 0;
                    durationActivity.lightPreview.getRenderer().setDuration(durationActivity.duration);
                } else if (progress <= 90) {
                    durationActivity.duration = (100 - progress) * 100;
                    durationActivity.lightPreview.getRenderer().setDuration(durationActivity.duration);
                } else {
                    return;
                }
                return;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
            default:
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
            default:
        }
    }
}
