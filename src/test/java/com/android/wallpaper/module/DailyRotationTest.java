package com.android.wallpaper.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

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
        java.lang.reflect.Field module = WallpaperModuleProvider.class.getDeclaredField("module");
        module.setAccessible(true);
        module.set(null, null);
        prefs = WallpaperModuleProvider.getModule().getPreferences(context).sharedPrefs;
    }

    @Test
    public void theDailyCheckCountsADayWithoutAnAttemptAndAFailedOne() {
        long twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 3600_000L;
        prefs.edit().putInt("wallpaper_presentation_mode", 2).putLong("daily_wallpaper_enabled_timestamp", twoDaysAgo).commit();
        Intent alarm = new Intent(context, DailyLoggingAlarmReceiver.class);
        context.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prefs.getInt("num_days_daily_rotation_not_attempted", 0));
        prefs.edit().putLong("last_rotation_status_timestamp", System.currentTimeMillis()).putInt("last_rotation_status", 5).commit();
        context.sendBroadcast(alarm);
        context.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, prefs.getInt("num_days_daily_rotation_failed", 0));
        assertEquals(0, prefs.getInt("num_days_daily_rotation_not_attempted", 0));
    }
}
