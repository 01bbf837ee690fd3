package app.options;

import android.content.Context;

/** The icon options setting (icon_options_name); one shared instance, the options row's manager. */
public class ThumbnailKeysHolder extends SectionOptionStore {
    protected ThumbnailKeysHolder(Context context) {
        super(context, "icon_options_name");
    }

    public static ThumbnailKeysHolder getInstance(Context context) {
        return OptionsManager.getInstance(context);
    }
}
