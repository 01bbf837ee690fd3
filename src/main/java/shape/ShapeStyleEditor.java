/*
 * Holds an IconStrokeOption being edited and pushes it as JSON through the stroke store's content
 * provider; callers change style first, then call refresh.
 */
package shape;

import android.content.ContentValues;
import android.content.Context;

import com.android.customization.model.stroke.IconStrokeOption;
import com.google.gson.Gson;

import app.store.StrokeStore;
import app.stroke.StrokeConfig;

/** The icon outline the shape editor changes (style); each change is previewed at once. */
public final class ShapeStyleEditor {
    public final Context context;
    public IconStrokeOption style = new IconStrokeOption();

    public ShapeStyleEditor(Context context) {
        // Keeps the application context, so the editor does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /** Writes the edited outline to icon_stroke_name_preview, where the icon page reads it back. */
    public static void refresh(ShapeStyleEditor editor) {
        StrokeStore store = StrokeConfig.getInstance(editor.context).store;
        ContentValues values = new ContentValues();
        // Gson serialises the whole option into the name column, and the update has no selection.
        values.put("name", new Gson().toJson(editor.style));
        editor.context.getContentResolver().update(store.uriProvider.getUri("icon_stroke_name_preview"), values, null, null);
    }
}
