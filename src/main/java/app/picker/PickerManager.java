package app.picker;

import android.content.Context;

import app.options.SectionOptionStore;

/** The shared store of the icon page's "picker_section" choice. */
public final class PickerManager extends SectionOptionStore {
    private static PickerManager instance;

    private PickerManager(Context context) {
        super(context, "picker_section", true);
    }

    public static synchronized PickerManager getInstance(Context context) {
        if (instance == null) {
            instance = new PickerManager(context);
        }
        return instance;
    }
}
