/*
 * Stateless static helpers; everything they read or write goes through the context, activity or
 * preferences passed in. The schedule readers all use the default preferences file via
 * getPreferences. Both close helpers share one null-tolerant path.
 */
package ui.messages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.Closeable;
import java.io.IOException;

/**
 * The app's own static helpers under one name: analytics events,
 * preferences, toasts and quiet closing.
 */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    /** The switch widget's toggle for a key of util.ToastUtil.SWITCH_KEYS. */
    public static app.ui.WidgetBase createSwitch(android.app.Activity activity, String key) {
        // Only "bluetooth" gets its own class; every other key, unknown ones included, becomes a
        // SystemSwitch given that key.
        return "bluetooth".equals(key) ? new switches.BluetoothSwitch(activity) : new switches.SystemSwitch(activity, key);
    }

    public static void onEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /** Logs an error that the caller goes on after. */
    public static void logError(Throwable error) {
        Log.e("AnalyticsLogger", "", error);
    }

    /** Opens the store's search on its "theme" or "wallpaper" tab (ThemeSearchMainActivity reads extra_tab). */
    public static void launchSearch(Activity activity, String tab) {
        // The target is named by a class string, so a missing activity fails only at run time,
        // with ActivityNotFoundException.
        activity.startActivity(new Intent().setClassName(activity, "com.welrovan.theme.store.ThemeSearchMainActivity")
                .putExtra("extra_tab", tab));
    }

    public static Toast makeToast(Context context, int duration, String text) {
        // Duration comes before text, unlike Toast.makeText, and the toast is returned unshown.
        return Toast.makeText(context, text, duration);
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putInt(SharedPreferences preferences, String key, int value) {
        // apply writes to disk in the background, so the value is visible in memory at once but
        // not yet stored on disk.
        preferences.edit().putInt(key, value).apply();
    }

    /** The eye-protection schedule: on or off, and its "HH:mm" start and end. */
    public static boolean isScheduleEnabled(Context context) {
        return getPreferences(context).getBoolean("pref_eye_protection_schedule", false);
    }

    public static String getScheduleStart(Context context) {
        // These defaults apply when the key is absent, so the default window, 22:00 to 07:00,
        // crosses midnight.
        return getPreferences(context).getString("pref_eye_protection_schedule_start", "22:00");
    }

    public static String getScheduleEnd(Context context) {
        return getPreferences(context).getString("pref_eye_protection_schedule_end", "07:00");
    }

    public static void closeInput(Closeable input) {
        closeQuietly(input);
    }

    public static void closeOutput(Closeable output) {
        closeQuietly(output);
    }

    private static void closeQuietly(Closeable closeable) {
        // A null stream is skipped, so callers can close in a finally block without checking.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // Nothing is left to do with a stream that fails to close.
            }
        }
    }
}
