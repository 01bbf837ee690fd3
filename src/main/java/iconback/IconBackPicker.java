/*
 * Holds the picked backgrounds, which the adapter, controller and editor share, and publishes them
 * as JSON through a content provider URI. The constructor creates the editor and a
 * MultiTypeCallback over it as the slider listener. IconBackEditor.refresh ends by calling
 * updateSelection, so edits to a picked background are published straight away.
 */
package iconback;

import android.content.ContentValues;
import android.content.Context;

import com.android.billingclient.api.f0;
import com.android.customization.model.iconback.IconBackOption;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.iconpicker.SliderListener;
import app.launcher.callbacks.MultiTypeCallback;
import provider.UriProvider;

/**
 * The icon backgrounds picked (selectedOptions, up to ListUtils.getMaxSelection), the one last
 * picked (currentOption, which the edit sheet's sliders move through sheetListener, MultiTypeCallback
 * on its editor).
 */
public final class IconBackPicker {
    public final Context context;
    /** The activity whose fragment manager shows the edit sheet. */
    public final Context hostContext;
    public final ArrayList<IconBackOption> selectedOptions = new ArrayList<>();
    public final UriProvider uris;
    public IconBackOption currentOption;
    public SliderListener sheetListener;
    /** What the edit sheet's sliders move: the background last picked. */
    public final IconBackEditor editor;

    public IconBackPicker(Context hostContext) {
        this.hostContext = hostContext;
        // The application context serves provider access; hostContext is kept separately for
        // showing the sheet.
        this.context = hostContext.getApplicationContext();
        // The authority is the package name plus ".themesettings"; IconBackPreviewSync builds the
        // same one.
        this.uris = new f0(this.context, this.context.getPackageName() + ".themesettings");
        this.editor = new IconBackEditor(this);
        // The editor must exist before the listener that wraps it is created.
        this.sheetListener = new MultiTypeCallback(this.editor, 0);
    }

    /** Previews the picked backgrounds: their JSON goes to icon_back_name_preview. */
    public static void updateSelection(IconBackPicker picker) {
        // The editor is pointed at currentOption on every update, so it follows the latest pick; a
        // null currentOption leaves it null.
        picker.editor.option = picker.currentOption;
        ContentValues values = new ContentValues();
        // The whole selection is serialised each time, so an empty selection is sent as "[]".
        values.put("name", new Gson().toJson(picker.selectedOptions));
        picker.context.getContentResolver().update(picker.uris.getUri("icon_back_name_preview"), values, null, null);
    }
}
