/*
 * A static wrapper with no state: each call sends one named event and its label to the analytics
 * library, with the caller's context.
 */
package analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Analytics events that carry a label (such as the package an ad pointed at). */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void logEvent(Context context, String event, String label) {
        MobclickAgent.onEvent(context, event, label);
    }
}
