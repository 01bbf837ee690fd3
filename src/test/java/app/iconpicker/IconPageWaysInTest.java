package app.iconpicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.billingclient.api.f0;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.welrovan.os14.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.options.SectionOptionStore;
import themebridge.ThemeSettingsProvider;

/** The icon page's parts and pages, reached from the picker the system's SET_WALLPAPER opens. */
@RunWith(RobolectricTestRunner.class)
public class IconPageWaysInTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private f0 settings;

    @Before
    public void settings() {
        Robolectric.setupContentProvider(ThemeSettingsProvider.class, context.getPackageName() + ".themesettings");
        settings = new f0(context, context.getPackageName() + ".themesettings");
    }

    private IconPickerFragment open() {
        CustomizationPickerActivity activity = Robolectric.buildActivity(CustomizationPickerActivity.class,
                new Intent(Intent.ACTION_SET_WALLPAPER)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (IconPickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.picker_container);
    }

    private void put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("name", value);
        context.getContentResolver().update(settings.m(key), values, null, null);
    }

    @Test
    public void thePageStartsEachPreviewKeyFromTheSettingInUseForAPrimeUser() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_prime_user", true).commit();
        String[] keys = {"icon_decorator_name", "icon_back_name", "icon_shape_name", "icon_stroke_name"};
        for (String key : keys) {
            put(key, "{\"saved\":\"" + key + "\"}");
            put(key + "_preview", "{}");
        }
        open();
        for (String key : keys) {
            assertEquals("{\"saved\":\"" + key + "\"}", SectionOptionStore.query(context, settings.m(key + "_preview")));
        }
    }
}
