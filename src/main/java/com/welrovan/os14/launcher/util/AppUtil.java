/*
 * Two static helpers. isPrimeUser answers from two boolean flags in the default preferences and is
 * true if either is set. gotoGooglePlay opens a Google Play listing, trying the market: scheme
 * first and falling back to the web address.
 */
package com.welrovan.os14.launcher.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class AppUtil {
    private AppUtil() {
    }

    /** Prime is unlocked by a verified purchase of prime or of the yearly subscription. */
    public static boolean isPrimeUser(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Both flags default to false, so with nothing stored the answer is false.
        return prefs.getBoolean("is_prime_user", false) || prefs.getBoolean("is_pro_year", false);
    }

    /** Opens the app's store page: in the Play Store app, else in the browser. */
    public static void gotoGooglePlay(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached only when no app handles market: links; if nothing handles the web link
            // either, that exception is not caught here and passes to the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
