/*
 * Robolectric tests of BreathLightSettingActivity's size bar and colour swatches. The size bar
 * sets the effect's scale to progress over 100 and skips values of 10 or less. A swatch click
 * opens a ColorPickerDialog. The colour confirmed there repaints that swatch and is still in
 * colors after the activity is destroyed and a new one is built.
 */
package com.liveeffectlib.rgbLight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.liveeffectlib.colorpicker.ColorPickerDialog;

import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BreathLightSettingActivityTest {

    @Test
    public void sizeBarScalesTheBandAndIgnoresTenOrLess() {
        BreathLightSettingActivity activity = Robolectric.buildActivity(BreathLightSettingActivity.class).setup().get();
        SeekBar size = activity.findViewById(R.id.size_bar);
        // It starts at 100, a scale of 1.0; 55 gives 0.55.
        assertEquals(100, size.getProgress());
        size.setProgress(55);
        assertEquals(0.55f, activity.effectView.getEffect().scaleRatio, 0.001f);
        // 10 is at the cutoff, so both the activity's effectRatio and the effect's scale keep
        // 0.55.
        size.setProgress(10);
        assertEquals(0.55f, activity.effectRatio, 0.001f);
        assertEquals(0.55f, activity.effectView.getEffect().scaleRatio, 0.001f);
    }

    @Test
    public void aSwatchsPickedColourShowsAndIsKept() {
        ActivityController<BreathLightSettingActivity> controller = Robolectric.buildActivity(BreathLightSettingActivity.class).setup();
        ViewGroup swatches = controller.get().findViewById(R.id.color_swatches);
        // Three swatches; index 1 is the one changed and read back below.
        assertEquals(3, swatches.getChildCount());
        swatches.getChildAt(1).performClick();
        ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        // Its first bar, under its name, is the hue: turned to red.
        ViewGroup picker = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((SeekBar) ((ViewGroup) picker.getChildAt(1)).getChildAt(1)).setProgress(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs whatever the OK click posted to the main looper before the swatch is read.
        shadowOf(Looper.getMainLooper()).idle();
        int picked = dialog.getColor();
        // Only red is checked: hue 0 puts that channel at full, and the other bars are not
        // touched.
        assertEquals(0xFF, Color.red(picked));
        assertEquals(picked, ((ColorDrawable) ((ImageView) swatches.getChildAt(1)).getDrawable()).getColor());
        // Taking the first activity through pause, stop and destroy means the colour must come
        // back from storage, not from the old instance.
        controller.pause().stop().destroy();
        BreathLightSettingActivity again = Robolectric.buildActivity(BreathLightSettingActivity.class).setup().get();
        assertEquals(picked, again.colors[1]);
    }
}
