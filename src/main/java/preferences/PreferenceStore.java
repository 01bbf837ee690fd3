/*
 * Reads picker preferences from the theme_settings file. getAttributions collects up to three
 * numbered lines, and isEnabled parses a flag that is stored as text.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's preferences: the wallpaper in use (its attribution lines, action label, icon and
 * URL, collection), the daily rotation, and the theme settings the picker's provider keeps in the
 * same file (theme_settings).
 */
public final class PreferenceStore {
    public final Context context;
    public final SharedPreferences sharedPrefs;

    public PreferenceStore(Context context) {
        this.context = context;
        this.sharedPrefs = context.getSharedPreferences("theme_settings", 0);
    }

    /** The home wallpaper's attribution lines, blank ones left out. */
    public List<String> getAttributions() {
        List<String> lines = new ArrayList<>();
        // Keys run from line_1 to line_3. A missing or empty line is skipped, so later lines move
        // up in the result.
        for (int i = 1; i <= 3; i++) {
            String line = this.sharedPrefs.getString("home_wallpaper_attribution_line_" + i, null);
            if (line != null && !line.isEmpty()) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** Whether the icon colour goes to all icons (icon_color_apply_all_icons, as the provider stored it). */
    public boolean isEnabled() {
        // The flag is stored as a string, so getBoolean would fail on it. parseBoolean gives true
        // only for "true" in any letter case, and false for a missing key.
        return Boolean.parseBoolean(this.sharedPrefs.getString("icon_color_apply_all_icons", "false"));
    }
}
