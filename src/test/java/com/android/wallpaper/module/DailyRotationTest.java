/*
 * Drives the daily rotation's broadcast receivers on the Robolectric application and reads back
 * the shared preferences they write. Each test first clears WallpaperModuleProvider's static
 * module so that a fresh one supplies the preferences. It then seeds them and sends a broadcast.
 * Finally it idles the main looper, or polls for background work, before it asserts.
 */
package com.android.wallpaper.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily rotation's daily check: a day without an attempt and a failed one are counted. */
@RunWith(RobolectricTestRunner.class)
public class DailyRotationTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;

    /** The module is one a process: each test starts it afresh, with its own context. */
    @Before
    public void newProcess() throws Exception {
        // Nulling the static field by reflection makes getModule build a new module; without this,
        // one built by an earlier test would be reused.
        java.lang.reflect.Field module = WallpaperModuleProvider.class.getDeclaredField("module");
        module.setAccessible(true);
        module.set(null, null);
        prefs = WallpaperModuleProvider.getModule().getPreferences(context).sharedPrefs;
    }

    @Test
    public void theDailyCheckCountsADayWithoutAnAttemptAndAFailedOne() {
        // Enabled two days back, so one whole day has passed with no rotation status, and the
        // alarm is expected to count it once.
        long twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 3600_000L;
        prefs.edit().putInt("wallpaper_presentation_mode", 2).putLong("daily_wallpaper_enabled_timestamp", twoDaysAgo).commit();
        Intent alarm = new Intent(context, DailyLoggingAlarmReceiver.class);
        context.sendBroadcast(alarm);
        // Receivers run on the main looper, so it is idled before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prefs.getInt("num_days_daily_rotation_not_attempted", 0));
        // A status stamped now, which the alarm is expected to count as a failed day while
        // clearing the not-attempted count.
        prefs.edit().putLong("last_rotation_status_timestamp", System.currentTimeMillis()).putInt("last_rotation_status", 5).commit();
        context.sendBroadcast(alarm);
        // Both alarms go out before the looper is idled, and each adds a failed day, giving 2.
        context.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, prefs.getInt("num_days_daily_rotation_failed", 0));
        assertEquals(0, prefs.getInt("num_days_daily_rotation_not_attempted", 0));
    }

    @Test
    public void afterARestartTheRotationsSavedFileBecomesTheHomeWallpaper() throws Exception {
        prefs.edit().putInt("wallpaper_presentation_mode", 2).commit();
        try (FileOutputStream out = context.openFileOutput("rotating_wallpaper.jpg", 0)) {
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The device-protected path the boot handling is expected to move the file to and delete
        // after setting it.
        File moved = context.createDeviceProtectedStorageContext().getFileStreamPath("rotating_wallpaper.jpg");
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // Set off the main thread; the file goes once it is set.
        WallpaperManager manager = WallpaperManager.getInstance(context);
        // Polls up to 200 times at 10 ms (about 2 s) until the moved file is gone and a home
        // bitmap exists; a width of 40 then proves it is this image.
        for (int i = 0; i < 200 && (moved.exists() || shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) == null); i++) {
            Thread.sleep(10);
        }
        assertEquals(40, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertFalse(moved.exists());
    }
}
