package app.options;

import android.content.Context;
import android.content.SharedPreferences;

/** One on/off choice of the icon page, kept in the "icon_sections" preferences under its key. */
public class SectionOptionStore {
    public final Context context;
    public final String key;
    public final boolean defaultValue;

    public SectionOptionStore(Context context, String key, boolean defaultValue) {
        this.context = context.getApplicationContext();
        this.key = key;
        this.defaultValue = defaultValue;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("icon_sections", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs().getBoolean(key, defaultValue);
    }

    public void setEnabled(boolean enabled) {
        prefs().edit().putBoolean(key, enabled).apply();
    }
}
