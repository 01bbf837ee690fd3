/*
 * Holds one process-wide option store for the themed-icons switch, keyed by its setting name.
 */
package app.toggle;

import android.content.Context;

import app.options.SectionOptionStore;

/** The "colour all icons" switch of the theme settings (icon_color_apply_all_icons), written at once. */
public final class ToggleProvider extends SectionOptionStore {
    private static ToggleProvider instance;

    private ToggleProvider(Context context) {
        super(context, "icon_color_apply_all_icons");
        preview = false;
    }

    /**
     * The first caller's context builds the instance, and later callers get that same instance
     * whatever context they pass.
     */
    public static synchronized ToggleProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ToggleProvider(context);
        }
        return instance;
    }
}
