package com.ironsource.adqualitysdk.sdk.i;

import android.util.Log;

/**
 * The app's logging helpers, kept under the name the shrinker gave them.
 */
public final class a0_2 {

    private a0_2() {
    }

    /** Logs an error with its cause under tag. */
    public static void q(String message, String tag, Throwable error) {
        Log.e(tag, message, error);
    }
}
