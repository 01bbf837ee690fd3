package com.welrovan.os14.launcher.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class AppUtil {
    private AppUtil() {
    }

    /** Prime is unlocked by a verified purchase of prime or of the yearly subscription. */
    public static boolean isPrimeUser(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("is_prime_user", false) || prefs.getBoolean("is_pro_year", false);
    }
}
