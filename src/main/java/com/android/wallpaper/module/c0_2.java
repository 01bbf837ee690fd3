/*
 * Static helpers over the default shared preferences and one lazily made PickerObjects. They set
 * the prime and yearly-subscription flags, look up a stored advertising id, and give the enum name
 * used to store an icon shape.
 */
package com.android.wallpaper.module;

import android.content.Context;
import android.preference.PreferenceManager;

import app.graphics.AdaptiveIconShape;

/**
 * The app's own helpers, kept under the name the shrinker gave them: the prime unlocks that a
 * verified purchase sets (read by AppUtil.isPrimeUser), the picker's shared objects.
 */
public abstract class c0_2 {
    /** When the store page was last opened to rate the app (ActionClickListener3 case 6). */
    public static long d;

    /** The picker's shared objects. */
    public static synchronized PickerObjects f() {
        // Synchronized on the class so that all callers share one instance; PickerObjects.instance
        // is package-visible, so this is the only place it should be set.
        if (PickerObjects.instance == null) {
            PickerObjects.instance = new PickerObjects();
        }
        return PickerObjects.instance;
    }

    /** Unlocks prime for good ("os14_prime_all"). */
    public static void m(Context context) {
        // commit writes synchronously, so the flag is on disk before the method returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_prime_user", true).commit();
    }

    /** Sets or clears the yearly subscription ("os_launcher_pro_year"). */
    public static void n(Context context, boolean subscribed) {
        // Passing false clears the subscription; it is also committed synchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_pro_year", subscribed).commit();
    }

    /** The stored name of a theme's icon shape ("theme_icon_shape"), which ThemeUtil reads back. */
    public static String shapeName(AdaptiveIconShape shape) {
        // Uses the enum constant's name, so renaming a constant would leave stored shape names
        // unmatched.
        return shape.name();
    }

    /** The advertising id sent with votes; Play services' id is not served, so none is known. */
    public static String c(Context context) {
        // Returns the empty string when no id has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("gaid", "");
    }
}
