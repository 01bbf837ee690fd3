/*
 * A seek bar listener that maps the bar's progress to a signed value centred on its middle. It
 * passes that value to the bottom sheet's slider listener and shows it scaled on the sheet's
 * label.
 */
package controlcenter;

import android.widget.SeekBar;

import app.iconpicker.IconEditBottomSheet;
import app.iconpicker.SliderListener;

/**
 * The icon editor's second slider (kind 1): the offset, about -1..1 around the bar's middle, shown
 * from -20 to 20, as ControlCenterSeekBarListener does for the third.
 */
public final class IconEditBrightnessListener implements SeekBar.OnSeekBarChangeListener {
    public final Object target;
    public final int kind;

    public IconEditBrightnessListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With max 100, progress 75 gives (75-50)/50 = 0.5, shown as 10, and progress 0 gives -1,
        // shown as -20. The divisor is halved with integer division.
        float value = (progress - seekBar.getMax() / 2.0f) / (seekBar.getMax() / 2);
        IconEditBottomSheet sheet = (IconEditBottomSheet) target;
        SliderListener listener = sheet.listener;
        // With no listener set, nothing is reported and the label is left unchanged too.
        if (listener != null) {
            listener.onSecondValueChanged(value);
            sheet.binding.valueText.setText("" + (int) (value * 20.0f));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
