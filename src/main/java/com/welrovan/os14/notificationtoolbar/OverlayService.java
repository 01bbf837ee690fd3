/*
 * Runs the overlay window's life: onCreate adds the centre to the window manager when overlays are
 * allowed, onStartCommand asks it to open, and onDestroy removes it. When the permission is
 * missing at create time no view is made, and every later open, as well as the removal, skips it
 * until the service is created again. instance points at the running service and is cleared on
 * destroy.
 */
package com.welrovan.os14.notificationtoolbar;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.WindowManager;

import app.callbacks2.TaskRunnable2;
import device.DeviceUtils;

/**
 * Keeps the notification centre in an overlay window over every app, while the overlay permission
 * is held; an intent with ACTION_OPEN pulls it down.
 */
public final class OverlayService extends Service {

    public static final String ACTION_OPEN = "com.welrovan.os14.notificationtoolbar.OPEN";
    public static OverlayService instance;
    public NotificationCenterView notificationCenterView;

    /** Pulls the centre down; without the overlay permission it opens the permission page instead. */
    public static boolean open(Context context) {
        if (DeviceUtils.canDrawOverlays(context)) {
            context.startService(new Intent(context, OverlayService.class).setAction(ACTION_OPEN));
        } else {
            DeviceUtils.startActivitySafely(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // Always true, whichever branch ran.
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (DeviceUtils.canDrawOverlays(this)) {
            notificationCenterView = new NotificationCenterView(this);
            // Full screen in both directions with no flags, and translucent so the see-through
            // parts of the centre show what lies under it.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT);
            ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(notificationCenterView, params);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_OPEN.equals(intent.getAction()) && notificationCenterView != null) {
            // Placed above the screen over the wallpaper, then pulled down.
            notificationCenterView.post(new TaskRunnable2(notificationCenterView, 20));
        }
        // After the system kills the service it may restart it with a null intent, which the check
        // above ignores.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (notificationCenterView != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(notificationCenterView);
        }
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
