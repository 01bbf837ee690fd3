package iconback;

import android.content.ContentValues;
import android.content.Context;

import com.android.billingclient.api.f0;
import com.android.customization.model.iconback.IconBackOption;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.iconpicker.SliderListener;
import provider.UriProvider;

/**
 * The icon backgrounds picked (selectedOptions, up to ListUtils.getMaxSelection), the one last
 * picked (currentOption, which the edit sheet's sliders move through sheetListener).
 */
public final class IconBackPicker {
    public final Context context;
    /** The activity whose fragment manager shows the edit sheet. */
    public final Context hostContext;
    public final ArrayList<IconBackOption> selectedOptions = new ArrayList<>();
    public final UriProvider uris;
    public IconBackOption currentOption;
    public SliderListener sheetListener;

    public IconBackPicker(Context hostContext) {
        this.hostContext = hostContext;
        this.context = hostContext.getApplicationContext();
        this.uris = new f0(this.context, this.context.getPackageName() + ".themesettings");
    }

    /** Previews the picked backgrounds: their JSON goes to icon_back_name_preview. */
    public static void updateSelection(IconBackPicker picker) {
        ContentValues values = new ContentValues();
        values.put("name", new Gson().toJson(picker.selectedOptions));
        picker.context.getContentResolver().update(picker.uris.getUri("icon_back_name_preview"), values, null, null);
    }
}
