/*
 * Applies two seek bars of the RGB light settings screen to the activity and its preview renderer.
 * Kind 0 is the color value and any other kind is height. Touch start and stop do nothing.
 */
package app.listeners;

import android.widget.SeekBar;

import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

public final class RgbValueSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final RGBLightSettingActivity activity;

    public RgbValueSeekListener(RGBLightSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.kind) {
            case 0:
                RGBLightSettingActivity valueActivity = this.activity;
                valueActivity.value = progress;
                RgbLightRenderer valueRenderer = valueActivity.lightPreview.getRenderer();
                // Value always refreshes the preview, even when progress equals the renderer's
                // current value.
                valueRenderer.value = progress;
                valueRenderer.refresh();
                return;
            default:
                // values of 10 or less are ignored
                if (progress > 10) {
                    RGBLightSettingActivity heightActivity = this.activity;
                    heightActivity.height = progress;
                    RgbLightRenderer heightRenderer = heightActivity.lightPreview.getRenderer();
                    if (heightRenderer.height != progress) {
                        heightRenderer.height = progress;
                        heightRenderer.refresh();
                        return;
                    }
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
