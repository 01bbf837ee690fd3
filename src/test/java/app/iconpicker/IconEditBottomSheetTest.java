/*
 * Checks the icon-background edit sheet that IconPickerFragment shows. The show helper opens the
 * sheet, idles the main looper so the fragment transaction commits, and looks the sheet up by its
 * tag. The test binds an IconBackEditor editing a "circle" option through a MultiTypeCallback,
 * then moves the sheet's bars and reads back the option's fields and the value label. One editor
 * serves both sheets, so a later sheet edits the same option.
 */
package app.iconpicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.customization.model.iconback.IconBackOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.launcher.callbacks.MultiTypeCallback;
import iconback.IconBackEditor;
import iconback.IconBackPicker;
import themebridge.ThemeSettingsProvider;

@RunWith(RobolectricTestRunner.class)
public class IconEditBottomSheetTest {
    /**
     * The mode decides which bars the sheet shows; 3 is the background sheet with only the scale
     * bar. Returns null if no fragment carries the tag.
     */
    private static IconEditBottomSheet show(FragmentActivity activity, int mode, SliderListener listener) {
        IconPickerFragment.showIconEditSheet(activity.getSupportFragmentManager(), mode, listener);
        shadowOf(Looper.getMainLooper()).idle();
        return (IconEditBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("IconEditBottomSheet");
    }

    @Test
    public void theSlidersMoveTheEditedBackgroundAndTheBackgroundSheetShowsOnlyTheScale() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        Context context = activity.getApplicationContext();
        Robolectric.setupContentProvider(ThemeSettingsProvider.class, context.getPackageName() + ".themesettings");
        IconBackEditor editor = new IconBackEditor(new IconBackPicker(activity));
        editor.option = new IconBackOption("circle");
        // The edited option is also put among the picker's selected options, so the edit concerns
        // a picked background.
        editor.picker.selectedOptions.add(editor.option);
        IconEditBottomSheet sheet = show(activity, 3, new MultiTypeCallback(editor, 0));
        assertEquals(View.GONE, sheet.binding.brightnessBar.getVisibility());
        assertEquals(View.VISIBLE, sheet.binding.transparencyBar.getVisibility());
        // The scale bar: 0 is 80 %.
        sheet.binding.transparencyBar.setProgress(0);
        // Progress 0 on the scale bar gives maskScale 0.8 and the label "80%".
        assertEquals(0.8f, editor.option.maskScale, 1e-6f);
        assertEquals("80%", sheet.binding.valueText.getText().toString());
        sheet.dismissNow();
        // Every other sheet shows all bars: the second moves the offset up or down, the third sideways.
        sheet = show(activity, 0, new MultiTypeCallback(editor, 0));
        assertEquals(View.VISIBLE, sheet.binding.brightnessBar.getVisibility());
        // Mode 0 shows every bar. Both offset points fit offset = (progress - 50) / 50: 75 on
        // brightnessBar gives offsetY 0.5, and 25 on volumeBar gives offsetX -0.5. The label shows
        // "10" for the first.
        sheet.binding.brightnessBar.setProgress(75);
        assertEquals(0.5f, editor.option.offsetY, 1e-6f);
        assertEquals("10", sheet.binding.valueText.getText().toString());
        sheet.binding.volumeBar.setProgress(25);
        assertEquals(-0.5f, editor.option.offsetX, 1e-6f);
    }
}
