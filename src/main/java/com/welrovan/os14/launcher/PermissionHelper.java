/*
 * Requests, on behalf of an activity, only those runtime permissions it doesn't hold yet.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

/**
 * Asks for the runtime permissions not yet granted.
 */
public final class PermissionHelper {
    static final int REQUEST_CODE = 1001;

    private PermissionHelper() {
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        // Before API 23, permissions are granted at install, so nothing is asked.
        if (Build.VERSION.SDK_INT < 23) return;
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        // Nothing is asked when every permission is already granted; the answer comes back to the
        // activity under REQUEST_CODE 1001.
        if (!missing.isEmpty()) activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }
}
