package androidx.privacysandbox.ads.adservices.measurement;

import android.app.ActivityOptions;
import android.os.Build;

/**
 * The app's outlined ActivityOptions calls, kept under the name the shrinker gave them (not an
 * AndroidX class).
 */
public final class c_2 {
    private c_2() {
    }

    /** From Android 14 a sent notification intent may start its activity from the background. */
    public static ActivityOptions h(ActivityOptions options) {
        if (Build.VERSION.SDK_INT >= 34) {
            options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        }
        return options;
    }

    /** The options as they are sent. */
    public static ActivityOptions y(ActivityOptions options) {
        return options;
    }
}
