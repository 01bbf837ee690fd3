/*
 * Static getters and setters over the default shared preferences; each one holds a key name and
 * its fallback so that callers need not repeat them. Every setter uses apply, so the disk write
 * happens in the background while a read right afterwards in the same process already sees the new
 * value. restorePrefValue hands off to UIUtil.restoreData.
 */
package com.welrovan.os14.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welrovan.os14.launcher.util.UIUtil;

/**
 * The launcher's settings, kept in the default preferences.
 */
public final class SettingData {
    /**
     * Only static methods; no instances.
     */
    private SettingData() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Saves the action ("0" none, "1" on) of a gesture under its key. */
    public static void setGuestureAction(Context context, String key, String action) {
        prefs(context).edit().putString(key, action).apply();
    }

    public static String getGuestureAction(Context context, String key) {
        // A gesture with no saved action reads as "0".
        return prefs(context).getString(key, "0");
    }

    /** Puts back the settings of the newest backup; false when there is none. */
    public static boolean restorePrefValue(Context context) {
        return UIUtil.restoreData(context);
    }

    public static int getSearchBarBg(Context context) {
        // These values are read with getInt, so the key must have been saved as an int; a value
        // stored under another type makes SharedPreferences throw ClassCastException.
        return prefs(context).getInt("pref_search_bar_background", 0);
    }

    public static int getSearchBarColor(Context context) {
        // The fallback 0xFFFFFFFF is opaque white in ARGB.
        return prefs(context).getInt("pref_search_bar_color", 0xFFFFFFFF);
    }

    public static int getSearchBarLogo(Context context) {
        return prefs(context).getInt("pref_search_bar_logo", 0);
    }

    /** The drawer's sort: 0 by name, 3 the user's own order. */
    public static int getAppsSort(Context context) {
        return prefs(context).getInt("pref_apps_sort", 0);
    }

    public static void setAppsSort(Context context, int sort) {
        prefs(context).edit().putInt("pref_apps_sort", sort).apply();
    }

    public static void setNotificationToolbarMore(Context context, String tabs) {
        prefs(context).edit().putString("pref_notification_toolbar_more", tabs).apply();
    }

    public static boolean getCommonEnableNotificationToolbar(Context context) {
        // Off until something stores true.
        return prefs(context).getBoolean("pref_common_enable_notification_toolbar", false);
    }

    public static void setThemePackageName(Context context, String packageName) {
        prefs(context).edit().putString("pref_theme_package_name", packageName).apply();
    }

    public static void setThemeFileName(Context context, String fileName) {
        prefs(context).edit().putString("pref_theme_file_name", fileName).apply();
    }
}
