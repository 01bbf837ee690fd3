package core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/** The wallpaper picker's own preferences: the home wallpaper's details and its daily rotation. */
public final class PreferenceStore {
    public final Context context;
    public final SharedPreferences sharedPrefs;

    public PreferenceStore(Context context) {
        this.context = context;
        this.sharedPrefs = context.getSharedPreferences("wallpaper", Context.MODE_PRIVATE);
    }

    /** The home wallpaper's attribution lines, as saved with it. */
    public List<String> getAttributions() {
        List<String> attributions = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            String line = this.sharedPrefs.getString("home_wallpaper_attribution_line_" + i, null);
            if (line != null) {
                attributions.add(line);
            }
        }
        return attributions;
    }

    /** Whether the home wallpaper changes daily (presentation mode 2). */
    public boolean isEnabled() {
        return this.sharedPrefs.getInt("wallpaper_presentation_mode", 1) == 2;
    }
}
