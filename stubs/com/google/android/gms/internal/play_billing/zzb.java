package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.h_2;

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

    /** The result a store screen returned: its RESPONSE_CODE and DEBUG_MESSAGE extras; none is an error (6). */
    public static h_2 zze(Intent intent, String tag) {
        if (intent == null) {
            zzk(tag, "Got null intent!");
            return new h_2(6, "An internal error occurred.");
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return new h_2(6, "An internal error occurred.");
        }
        return new h_2(extras.getInt("RESPONSE_CODE", 6), extras.getString("DEBUG_MESSAGE", ""));
    }
}
