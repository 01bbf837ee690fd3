/*
 * Robolectric tests of RGBLightSettingActivity. Its bars and notch switch write into both its own
 * fields and the preview's RgbLightRenderer or effect view. Size and notch values at or below a
 * floor are skipped. An effect row picked from effect_list loads that RGBLightItem's key, type,
 * colours, strength and duration into the controls. A colour swatch opens a ColorPickerDialog, and
 * the dialog's listener writes the picked colour back into colors.
 */
package com.liveeffectlib.rgbLight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.colorpicker.ColorPickerDialog;

import org.robolectric.shadows.ShadowDialog;

import app.listeners.LightItemAdapter;
import app.listeners.LightItemViewHolder;
import app.listeners.RgbLightRenderer;

@RunWith(RobolectricTestRunner.class)
public class RGBLightSettingActivityTest {

    @Test
    public void barsDriveThePreviewLight() {
        RGBLightSettingActivity activity = Robolectric.buildActivity(RGBLightSettingActivity.class).setup().get();
        RgbLightRenderer renderer = activity.lightPreview.getRenderer();
        ((SeekBar) activity.findViewById(R.id.hue_bar)).setProgress(200);
        ((SeekBar) activity.findViewById(R.id.saturation_bar)).setProgress(40);
        // Hue and saturation pass through unscaled, and saturation is kept both on the activity
        // and on the renderer.
        assertEquals(200, renderer.hue);
        assertEquals(40, activity.saturation);
        assertEquals(40, renderer.saturation);
        // Size values of 10 or less are ignored.
        ((SeekBar) activity.findViewById(R.id.width_bar)).setProgress(5);
        // 12 is the width the renderer already had; 5 leaves it there.
        assertEquals(12, renderer.width);
    }

    @Test
    public void speedBarSetsTheCycleDuration() {
        RGBLightSettingActivity activity = Robolectric.buildActivity(RGBLightSettingActivity.class).setup().get();
        activity.durationBar.setProgress(50);
        // 50 gives 5000 ms.
        assertEquals(5000, activity.duration);
        activity.durationBar.setProgress(95);
        // 95 is not taken and leaves 5000.
        assertEquals(5000, activity.duration);
        activity.durationBar.setProgress(0);
        // 0 sets the duration to 0.
        assertEquals(0, activity.duration);
    }

    @Test
    public void effectSpeedBarSpeedsTheEffectUp() {
        RGBLightSettingActivity activity = Robolectric.buildActivity(RGBLightSettingActivity.class).setup().get();
        ((SeekBar) activity.findViewById(R.id.effect_speed_bar)).setProgress(80);
        assertEquals(80, activity.speedLevel);
        // The level goes through unchanged to both the activity and the effect view.
        assertEquals(80, activity.effectView.getRgbEffect().speedLevel);
    }

    @Test
    public void notchSwitchBendsTheBandRoundTheNotch() {
        RGBLightSettingActivity activity = Robolectric.buildActivity(RGBLightSettingActivity.class).setup().get();
        RgbLightRenderer renderer = activity.lightPreview.getRenderer();
        CompoundButton notch = activity.findViewById(R.id.notch_switch);
        notch.setChecked(true);
        assertEquals(1, renderer.notchMode);
        // Turning the switch on sets mode 1 and seeds the notch width from currentProgress before
        // the notch bar moves.
        assertEquals(activity.currentProgress, renderer.notchWidth);
        SeekBar width = activity.findViewById(R.id.notch_bar);
        width.setProgress(60);
        assertEquals(60, renderer.notchWidth);
        // Widths of 5 or less are ignored.
        width.setProgress(5);
        assertEquals(60, renderer.notchWidth);
        notch.setChecked(false);
        // Off resets the mode to 0; the width is not checked afterwards.
        assertEquals(0, renderer.notchMode);
    }

    @Test
    public void pickingAnEffectLoadsItsColoursStrengthAndSpeed() {
        RGBLightSettingActivity activity = Robolectric.buildActivity(RGBLightSettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.effect_list);
        LightItemAdapter adapter = (LightItemAdapter) list.getAdapter();
        // A holder built and bound by hand gives a clickable row without laying out the list;
        // position 1 is the item compared below.
        LightItemViewHolder row = (LightItemViewHolder) adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 1);
        row.clickTarget.performClick();
        RGBLightItem breath = activity.items.get(1);
        assertEquals(breath.key, activity.selectedKey);
        assertEquals(breath.effectType, activity.effectType);
        // The item's colours are handed to the colour adapter as the same values, which
        // assertArrayEquals checks element by element.
        assertArrayEquals(breath.colors, activity.colorAdapter.colors);
        assertEquals(breath.strength, activity.strengthBar.getProgress());
        // 4000 ms maps to 100 - 4000 / 100 on the speed bar.
        assertEquals(60, activity.durationBar.getProgress());
    }

    @Test
    public void aSwatchOpensThePickerOnItsColourAndTakesThePickedOne() {
        RGBLightSettingActivity activity = Robolectric.buildActivity(RGBLightSettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.color_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder swatch = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(swatch, 1);
        swatch.itemView.performClick();
        ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        // The picker opens on the swatch's current colour.
        assertEquals(activity.colors[1], dialog.getColor());
        // Calling the listener directly applies the colour without pressing OK, so this covers
        // only the write-back into colors.
        dialog.colorListener.setColor(0xFF123456);
        assertEquals(0xFF123456, activity.colors[1]);
    }
}
