/*
 * Applies three seek bars of the RGB light settings screen to the activity and its preview
 * renderer. Kind 0 is saturation, kind 1 is hue and any other kind is width. Each change writes
 * the activity field and the renderer field, then redraws the preview.
 */
package app.listeners;

import android.widget.SeekBar;

import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

public final class RgbSaturationSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final RGBLightSettingActivity activity;

    public RgbSaturationSeekListener(RGBLightSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.kind) {
            case 0:
                RGBLightSettingActivity saturationActivity = this.activity;
                saturationActivity.saturation = progress;
                RgbLightRenderer saturationRenderer = saturationActivity.lightPreview.getRenderer();
                // Saturation redraws only when the renderer's value differs, while hue below
                // redraws on every change.
                if (saturationRenderer.saturation != progress) {
                    saturationRenderer.saturation = progress;
                    saturationRenderer.refresh();
                    return;
                }
                return;
            case 1:
                RGBLightSettingActivity hueActivity = this.activity;
                hueActivity.hue = progress;
                RgbLightRenderer hueRenderer = hueActivity.lightPreview.getRenderer();
                hueRenderer.hue = progress;
                hueRenderer.refresh();
                return;
            default:
                // values of 10 or less are ignored
                if (progress > 10) {
                    RGBLightSettingActivity widthActivity = this.activity;
                    widthActivity.width = progress;
                    RgbLightRenderer widthRenderer = widthActivity.lightPreview.getRenderer();
                    if (widthRenderer.width != progress) {
                        widthRenderer.width = progress;
                        widthRenderer.refresh();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Touch start and stop do nothing for any kind; all work happens in onProgressChanged.
     */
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
