/*
 * Reads the color_overlay_enabled flag from the preferences it is given, and gives false when that
 * key was never written.
 */
package flags;

import android.content.SharedPreferences;

/** This app's own copy of the theme-colour overlay flag. */
public final class FlagStore {
    public final SharedPreferences prefs;

    public FlagStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isEnabled() {
        return this.prefs.getBoolean("color_overlay_enabled", false);
    }
}
