package app.toggle;

import android.content.Context;

import app.options.SectionOptionStore;

/** The shared store of the icon page's "toggle_section" choice. */
public final class ToggleProvider extends SectionOptionStore {
    private static ToggleProvider instance;

    private ToggleProvider(Context context) {
        super(context, "toggle_section", true);
    }

    public static synchronized ToggleProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ToggleProvider(context);
        }
        return instance;
    }
}
