/*
 * Drives the launcher's overview strip and its settings screen under Robolectric and checks where
 * each entry leads: the store's theme tab, the wallpaper picker, the live wallpaper chooser, the
 * feedback screen and the rate action. Each step clicks a view and then reads the intent that the
 * shadow activity recorded. getNextStartedActivity consumes the oldest recorded intent, so every
 * click must be followed by exactly one read, in the same order.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The overview's and the settings' ways in to the store, the picker, the live wallpapers, feedback and rating. */
@RunWith(RobolectricTestRunner.class)
public class WaysInTest {
    /**
     * Switches the workspace into overview mode and returns the launcher's edit-mode strip. The
     * tests index that strip's children from the end.
     */
    private static EditModePagedView overview(Launcher launcher) {
        launcher.mWorkspace.enterOverviewMode(false);
        return launcher.mEditModePagedView;
    }

    @Test
    public void theOverviewOpensTheStoreThePickerAndTheLiveWallpaperChooser() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Runs the main looper's queued tasks, so that work posted during setup has finished
        // before the strip's children are read.
        shadowOf(Looper.getMainLooper()).idle();
        EditModePagedView strip = overview(launcher);
        // Store, picker and live wallpapers stand before Widget, Icons and Settings.
        strip.getChildAt(strip.getChildCount() - 6).performClick();
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals("THEME", store.getStringExtra("tab"));
        // The store host is built from the very intent the strip recorded, so the check covers
        // both the tab extra and the host's forwarding to the theme tab.
        KKStoreTabHostActivity host = Robolectric.buildActivity(KKStoreTabHostActivity.class, store).setup().get();
        assertEquals(ThemeTabActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Counting from the end keeps these indexes valid however many entries come before the
        // fixed tail of six.
        strip.getChildAt(strip.getChildCount() - 5).performClick();
        Intent picker = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_SET_WALLPAPER, picker.getAction());
        // The picker alone: no chooser between it and the saved-wallpapers picker, which answers SET_WALLPAPER too.
        assertEquals(1, launcher.getPackageManager().queryIntentActivities(picker, 0).size());
        assertEquals(CustomizationPickerActivity.class.getName(),
                launcher.getPackageManager().resolveActivity(picker, 0).activityInfo.name);

        strip.getChildAt(strip.getChildCount() - 4).performClick();
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void settingsOpenTheFeedbackScreenAndRateTheAppOnItsStorePage() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The flag is committed synchronously so that it is already stored when LauncherSetting is
        // built below.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean(LauncherSetting.PRIVACY_TIP_SHOWN, true).commit();
        EditModePagedView strip = overview(launcher);
        // The last child of the strip opens the settings, and the intent it recorded is used to
        // build LauncherSetting directly.
        strip.getChildAt(strip.getChildCount() - 1).performClick();
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();

        assertEquals(com.example.feedback_client.MainActivity.class.getName(),
                setting.findPreference("pref_feedback").getIntent().getComponent().getClassName());
        // The field is set to zero first, so the positive check after the rate click can only pass
        // if that click changed it.
        com.android.wallpaper.module.c0_2.d = 0;
        Preference rate = setting.findPreference("pref_rate");
        // The click listener is called directly rather than through the preference list, so the
        // list needs no layout.
        rate.getOnPreferenceClickListener().onPreferenceClick(rate);
        assertEquals("market://details?id=" + setting.getPackageName(),
                shadowOf(setting).getNextStartedActivity().getDataString());
        assertTrue(com.android.wallpaper.module.c0_2.d > 0);
    }
}
