package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Stand-in for Google Play Billing (not served), under the shrinker's name: its logger. */
public final class zzb {
    private zzb() {
    }

    public static void zzj(String tag, String message) {
        Log.i(tag, message);
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzl(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
