/*
 * Reads and writes one named setting through the app's theme settings content provider, addressing
 * either the key itself or the key plus "_preview". read lets the caller pick the row and hands it
 * to query, which returns the first column of the first row. apply writes to whichever row the
 * preview field selects at the moment it runs. Subclasses fix the key, and callers switch preview
 * to move later writes between the preview row and the committed row.
 */
package app.options;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.android.billingclient.api.f0;

import picker.ApplyCallback;
import provider.UriProvider;

/**
 * One icon setting of the theme settings provider: a choice goes to key_preview while preview is
 * set (the launcher shows it at once), and to key itself when the icon page applies it.
 */
public class SectionOptionStore {
    public final Context context;
    public final String key;
    public final UriProvider uris;
    /**
     * Starts true, so every write goes to the preview row until a caller clears it.
     */
    public boolean preview = true;

    protected SectionOptionStore(Context context, String key) {
        // Keeping the application context means the store holds no activity; the provider
        // authority is the package name plus ".themesettings".
        this.context = context.getApplicationContext();
        this.key = key;
        this.uris = new f0(this.context, this.context.getPackageName() + ".themesettings");
    }

    /** The value under key, or key_preview when preview is asked for; null when none is set. */
    public String read(boolean fromPreview) {
        return query(context, uris.getUri(fromPreview ? key + "_preview" : key));
    }

    /** The first column of the setting's row, or null. */
    public static String query(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // A null cursor and an empty result both give null. Try-with-resources closes the
            // cursor on every path and skips a null resource.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Writes the choice; a done that is an ApplyCallback hears whether the provider took it. */
    public void apply(Object option, Object done) {
        ContentValues values = new ContentValues();
        // A Boolean is stored as boolean_value. Anything else, null included, is stored by its
        // string form under name, so a null option becomes "null".
        if (option instanceof Boolean) {
            values.put("boolean_value", (Boolean) option);
        } else {
            values.put("name", String.valueOf(option));
        }
        // The row is chosen when apply runs, so flipping preview between calls redirects later
        // writes. Success means exactly one updated row; zero or several rows count as failure,
        // and a null or non-callback done hears nothing.
        int count = context.getContentResolver().update(uris.getUri(preview ? key + "_preview" : key), values, null, null);
        if (done instanceof ApplyCallback) {
            if (count == 1) {
                ((ApplyCallback) done).onSuccess();
            } else {
                ((ApplyCallback) done).onFailure();
            }
        }
    }
}
