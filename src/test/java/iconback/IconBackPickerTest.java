/*
 * Checks that IconBackEditor.refresh writes the edited option, offset included, into the theme
 * settings provider's preview row. It also checks that the picker's selected list removes an
 * option by equality, so a separate copy of a picked option unpicks it.
 */
package iconback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.android.customization.model.iconback.IconBackOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import themebridge.ThemeSettingsProvider;

@RunWith(RobolectricTestRunner.class)
public class IconBackPickerTest {
    @Test
    public void aSliderMovesThePickedBackgroundInThePreviewAndACopyAtItsPlaceUnpicksIt() {
        Context context = RuntimeEnvironment.getApplication();
        // Registered under the app's ".themesettings" authority, so the query below has a provider
        // to answer it.
        Robolectric.setupContentProvider(ThemeSettingsProvider.class, context.getPackageName() + ".themesettings");
        IconBackPicker picker = new IconBackPicker(context);
        IconBackOption circle = new IconBackOption("circle");
        circle.index = 2;
        picker.selectedOptions.add(circle);
        IconBackEditor editor = new IconBackEditor(picker);
        editor.option = new IconBackOption(circle);
        editor.option.offsetX = 0.25f;
        IconBackEditor.refresh(editor);
        try (Cursor cursor = context.getContentResolver().query(picker.uris.getUri("icon_back_name_preview"), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertTrue(cursor.getString(0).contains("\"offsetX\":0.25"));
        }
        IconBackOption copy = new IconBackOption(circle);
        // remove(Object) matches with equals, so a new copy of circle removes the picked one, as
        // the empty list then shows.
        picker.selectedOptions.remove(copy);
        assertEquals(0, picker.selectedOptions.size());
    }
}
