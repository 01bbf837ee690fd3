/*
 * Runs on each daily alarm. It takes a partial wake lock so the CPU stays awake, reads the stored
 * presentation mode, and hands the lock and the mode to a WallpaperActionHandler, which does the
 * logging.
 */
package com.android.wallpaper.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * The daily check of the wallpaper rotation: under a wake lock, WallpaperActionHandler counts the
 * days the rotation failed or was not tried (when the presentation mode is the rotation's, 2) and
 * releases the lock.
 */
public final class DailyLoggingAlarmReceiver extends BroadcastReceiver {
    /** How long the wake lock may be held at most, in minutes. */
    public static final int wakeLockId = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager.WakeLock wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "launcher:DailyLoggingAlarm");
        // The timeout makes the system drop the lock after wakeLockId minutes (1 × 60,000 ms = one
        // minute) even if it is never released by hand.
        wakeLock.acquire(wakeLockId * 60_000L);
        WallpaperModule module = WallpaperModuleProvider.getModule();
        // An unset mode reads as 1, which is not the rotation mode 2.
        int presentationMode = module.getPreferences(context).sharedPrefs.getInt("wallpaper_presentation_mode", 1);
        new WallpaperActionHandler(wakeLock, module, context.getApplicationContext()).onRotationLogged(null, null, presentationMode);
    }
}
