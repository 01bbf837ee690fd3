/*
 * Checks that both colour-picking paths hand back opaque colours when the alpha bar is hidden.
 * ColorPickerDialog's OK reports its colour with full alpha to colorListener, and its Cancel calls
 * onCancel. The palette fragment's "more" button opens a dialog whose OK stores the colour in the
 * fragment with alpha forced to 0xFF. The fields picked and cancelled record what the listener
 * received.
 */
package com.liveeffectlib.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {
    private int picked;
    private boolean cancelled;

    @Test
    public void okHandsBackTheColourOpaqueWithoutTheAlphaBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 0x80FF0000 is red at half alpha; with the bar hidden, OK gives 0xFFFF0000.
        ColorPickerDialog dialog = new ColorPickerDialog(activity, 0x80FF0000);
        dialog.colorListener = new ColorChangeListener() {
            public void setColor(int color) {
                picked = color;
            }

            public void onCancel() {
                cancelled = true;
            }
        };
        dialog.setAlphaSliderVisible(false);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any posted click handling run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFFF0000, picked);
        // The same dialog is shown again after OK, this time to test the negative button.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, cancelled);
    }

    @Test
    public void moreColoursTakesATransparentColourOpaqueWithoutTheAlphaBar() {
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        colorpicker.ColorPickerFragment fragment = new colorpicker.ColorPickerFragment();
        android.os.Bundle args = new android.os.Bundle();
        // 0x00000010 has alpha 0; the expected 0xFF000010 keeps the RGB part and sets alpha to
        // full.
        args.putInt("color", 0x00000010);
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ((com.liveeffectlib.ui.ColorPickerPalette) fragment.getView()).moreView.performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF000010, fragment.color);
    }
}
