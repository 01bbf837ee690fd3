/*
 * Wraps the seven-argument PendingIntent.send so callers pass only the options bundle.
 */
package utils;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

/** Sends a notification's pending intent with the given activity options. */
public final class PendingIntentUtils {
    private PendingIntentUtils() {
    }

    public static void send(PendingIntent intent, Context context, Bundle options) throws PendingIntent.CanceledException {
        // Request code 0, with no fill-in intent, finish callback or handler; throws
        // CanceledException if the intent was cancelled.
        intent.send(context, 0, null, null, null, null, options);
    }
}
