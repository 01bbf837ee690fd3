/*
 * Sends a message to the Android log at error level, under the caller's tag.
 */
package util;

import android.content.Context;
import android.util.Log;

/** Error logging of the wallpaper rotation. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void logError(Context context, String tag, String message) {
        Log.e(tag, message);
    }
}
