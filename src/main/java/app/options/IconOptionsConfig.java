/*
 * Binds the store to icon_options_name; getInstance returns the single OptionsManager, and the
 * protected constructor admits only subclasses.
 */
package app.options;

import android.content.Context;

/** The icon options setting (icon_options_name); one shared instance, the options row's manager. */
public class IconOptionsConfig extends SectionOptionStore {
    protected IconOptionsConfig(Context context) {
        super(context, "icon_options_name");
    }

    public static IconOptionsConfig getInstance(Context context) {
        return OptionsManager.getInstance(context);
    }
}
