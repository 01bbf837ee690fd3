/*
 * Shows a translucent strip as a system overlay and opens the launcher's control centre when it is
 * tapped. onCreate turns three progress values from the control-centre preferences into the
 * strip's width, length and vertical offset, then adds the view to the WindowManager. onDestroy
 * removes that view. The static instance lets the settings screen reach the running service, and
 * buttonView stays null whenever no overlay was added.
 */
package services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.welrovan.os14.launcher.Launcher;

import device.DeviceUtils;

/**
 * The control centre's edge button: a slim handle at the screen's right edge, over every app,
 * that brings the control centre up on the home screen. Its size and height come from the
 * button settings.
 */
public final class ControlCenterService extends Service {

    /**
     * Set on create even without the overlay permission, and cleared on destroy.
     */
    public static ControlCenterService instance;

    public View buttonView;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The handle is a system overlay: without the permission there is nothing to show.
        if (!DeviceUtils.canDrawOverlays(this)) {
            return;
        }
        SharedPreferences prefs = getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Width is (w/300 + 1) times dpToPx(25) and length is (l/100 + 1) times dpToPx(100).
        // Progress 0 gives the base sizes; progress 100 gives 4/3 of the width base and twice the
        // length base. Not focusable, so keys and input focus stay with the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                (int) ((prefs.getInt("pref_control_center_button_width_progress", 0) / 100.0f / 3.0f + 1.0f)
                        * DeviceUtils.dpToPx(25, getResources().getDisplayMetrics())),
                (int) ((prefs.getInt("pref_control_center_button_length_progress", 0) / 100.0f + 1.0f)
                        * DeviceUtils.dpToPx(100, getResources().getDisplayMetrics())),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.TOP;
        // The offset from the top is taken within the room left below the status bar, and
        // multiplying before dividing keeps integer precision: screen 2000, strip 300, bar 60 and
        // progress 50 give 1640 × 50 / 100 = 820.
        params.y = (screenHeight - params.height - DeviceUtils.getStatusBarHeight(this))
                * prefs.getInt("pref_control_center_button_y_progress", 50) / 100;
        buttonView = new View(this);
        buttonView.setBackgroundColor(0x66FFFFFF);
        // NEW_TASK is needed because the activity is started from a service context.
        buttonView.setOnClickListener(v -> startActivity(new Intent(this, Launcher.class)
                .setAction(Launcher.ACTION_OPEN_CONTROL_CENTER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(buttonView, params);
    }

    @Override
    public void onDestroy() {
        // Null when the permission check stopped onCreate, so there is then no view to remove.
        if (buttonView != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(buttonView);
            buttonView = null;
        }
        instance = null;
        super.onDestroy();
    }

    /**
     * Returns no binder, so the service can only be started, not bound to.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
