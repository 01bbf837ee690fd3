/*
 * Fixes the store key to icon_style_name. getInstance returns the single PickerManager, so every
 * caller shares one store and one preview flag.
 */
package app.style;

import android.content.Context;

import app.options.SectionOptionStore;
import app.picker.PickerManager;

/** The icon style setting (icon_style_name); one shared instance, the picker row's manager. */
public class IconStyleConfig extends SectionOptionStore {
    protected IconStyleConfig(Context context) {
        super(context, "icon_style_name");
    }

    public static IconStyleConfig getInstance(Context context) {
        return PickerManager.getInstance(context);
    }
}
