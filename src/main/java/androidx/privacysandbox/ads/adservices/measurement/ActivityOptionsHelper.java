/*
 * Static helpers that adjust ActivityOptions before they are sent and return the same object, so
 * calls can chain.
 */
package androidx.privacysandbox.ads.adservices.measurement;

import android.app.ActivityOptions;
import android.os.Build;

/**
 * The app's outlined ActivityOptions calls (not an
 * AndroidX class).
 */
public final class ActivityOptionsHelper {
    private ActivityOptionsHelper() {
    }

    /** From Android 14 a sent notification intent may start its activity from the background. */
    public static ActivityOptions allowBackgroundActivityStart(ActivityOptions options) {
        // The setter exists only from API 34, so older versions get the options back unchanged.
        if (Build.VERSION.SDK_INT >= 34) {
            options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        }
        return options;
    }

    /** The options as they are sent. */
    public static ActivityOptions y(ActivityOptions options) {
        // Returns its argument untouched.
        return options;
    }
}
