package app.preview;

import android.content.Context;

import app.options.SectionOptionStore;

/** The shared store of the icon page's "preview_section" choice. */
public final class PreviewManager extends SectionOptionStore {
    private static PreviewManager instance;

    private PreviewManager(Context context) {
        super(context, "preview_section", true);
    }

    public static synchronized PreviewManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreviewManager(context);
        }
        return instance;
    }
}
