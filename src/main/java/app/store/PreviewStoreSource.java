/*
 * Gives each kind its own private SharedPreferences file; kind 2, for example, uses
 * preview_store_2, so stores of different kinds never share values.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

/** Where the preview store keeps its values: preferences named after the kind. */
public final class PreviewStoreSource {
    public final Context context;
    public final int kind;

    public PreviewStoreSource(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public SharedPreferences prefs() {
        // The file is looked up on every call; the platform caches SharedPreferences instances by
        // name.
        return context.getSharedPreferences("preview_store_" + kind, Context.MODE_PRIVATE);
    }
}
