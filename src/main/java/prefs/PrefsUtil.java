/*
 * Opens the preference file whose name PrefsEditor.getPrefName gives, private to the app, for the
 * live-effect settings.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's default preference file, as the live-effect settings read and write it. */
public final class PrefsUtil {
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PrefsEditor.getPrefName(context), Context.MODE_PRIVATE);
    }
}
