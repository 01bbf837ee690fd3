/*
 * A process-wide singleton that writes the overlay flag to local preferences and to the provider.
 * It reads the flag back from the provider alone.
 */
package themebridge;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.android.billingclient.api.f0;

import java.util.concurrent.Executors;

import flags.FlagStore;

/**
 * Switches the theme-colour overlay: the flag lives in the theme settings provider (key
 * color_overlay_enabled) and in this app's FlagStore.
 */
public final class OverlayController {
    private static OverlayController instance;

    /**
     * A single worker thread, so queued toggles run one at a time in submission order and never
     * overlap.
     */
    public final Object executor = Executors.newSingleThreadExecutor();
    public final Object store;
    public final Object client;

    private final Context context;

    private OverlayController(Context context) {
        this.store = new FlagStore(context.getSharedPreferences("theme_flags", 0));
        this.client = new f0(context, context.getPackageName() + ".themesettings");
        this.context = context;
    }

    public static synchronized OverlayController get(Context context) {
        if (instance == null) {
            // Built from the application context, so the singleton keeps no activity alive.
            instance = new OverlayController(context.getApplicationContext());
        }
        return instance;
    }

    /** Whether the provider took the new flag. */
    public boolean setEnabled(boolean enabled) {
        ((FlagStore) this.store).prefs.edit().putBoolean("color_overlay_enabled", enabled).apply();
        ContentValues values = new ContentValues();
        // The provider stores the flag as the string "1" or "0"; isEnabled compares against "1".
        values.put("string_value", enabled ? "1" : "0");
        // The preference is already written even when this returns false; true needs exactly one
        // updated row.
        return ((f0) this.client).b != null
                && this.context.getContentResolver().update(((f0) this.client).m("color_overlay_enabled"), values, null, null) == 1;
    }

    public boolean isEnabled() {
        try (Cursor cursor = this.context.getContentResolver().query(((f0) this.client).m("color_overlay_enabled"), null, null, null, null)) {
            // A null or empty cursor reads as false; only the first column of the first row
            // counts.
            return cursor != null && cursor.moveToFirst() && "1".equals(cursor.getString(0));
        }
    }
}
