/*
 * Wraps startActivity so that a missing handler or a refused start becomes a false result instead
 * of an exception.
 */
package intents;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity and reports, instead of throwing, when no activity can take the intent.
 */
public final class IntentLauncher {

    public static boolean tryStart(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
