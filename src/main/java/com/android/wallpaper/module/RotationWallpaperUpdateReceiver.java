/*
 * Passes the boot-time rotation update to a DispatchRunnable on one background thread. It also
 * hands over the pending result from goAsync, so the runnable can keep the broadcast alive after
 * onReceive returns.
 */
package com.android.wallpaper.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.customization.model.color.DispatchRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * After a restart, sets the daily rotation's saved file as the home wallpaper when the rotation is
 * on (DispatchRunnable 1), off the main thread while the broadcast is held open.
 */
public final class RotationWallpaperUpdateReceiver extends BroadcastReceiver {
    /** The wallpaper_presentation_mode value of a rotating wallpaper. */
    public static final int STATE = 2;
    /**
     * There is one thread per process, so the updates from repeated broadcasts run one after
     * another and never at the same time.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onReceive(Context context, Intent intent) {
        // goAsync must be called inside onReceive; its result is what lets the work continue after
        // this method returns.
        executor.execute(new DispatchRunnable(this, 1, context, goAsync()));
    }
}
