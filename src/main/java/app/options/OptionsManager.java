package app.options;

import android.content.Context;

import app.options.SectionOptionStore;

/** The shared store of the icon page's "options_section" choice. */
public final class OptionsManager extends SectionOptionStore {
    private static OptionsManager instance;

    private OptionsManager(Context context) {
        super(context, "options_section", true);
    }

    public static synchronized OptionsManager getInstance(Context context) {
        if (instance == null) {
            instance = new OptionsManager(context);
        }
        return instance;
    }
}
