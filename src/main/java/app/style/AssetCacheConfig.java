package app.style;

import android.content.Context;

import app.options.SectionOptionStore;
import app.picker.PickerManager;

/** The icon style setting (icon_style_name); one shared instance, the picker row's manager. */
public class AssetCacheConfig extends SectionOptionStore {
    protected AssetCacheConfig(Context context) {
        super(context, "icon_style_name");
    }

    public static AssetCacheConfig getInstance(Context context) {
        return PickerManager.getInstance(context);
    }
}
