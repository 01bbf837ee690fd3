/*
 * A content provider over one private preferences file, where each setting is a string stored
 * under the URI's last path segment. Reads return a one-column cursor. Writes store the single
 * supplied value as text and notify observers of that URI. Insert goes through update, and delete
 * removes the key.
 */
package themebridge;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * The theme settings (colour config, overlay flag, icon stroke ...) by key, one value each, kept in
 * preferences; changes are announced on the key's URI.
 */
public final class ThemeSettingsProvider extends ContentProvider {
    private SharedPreferences prefs;

    @Override
    public boolean onCreate() {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = getContext().getSharedPreferences("theme_settings", 0);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"string_value"});
        // A missing key yields an empty cursor rather than null, so callers must check the row
        // count.
        String value = this.prefs.getString(uri.getLastPathSegment(), null);
        if (value != null) {
            cursor.addRow(new Object[]{value});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // One value a setting, under whichever column its writer names (string_value, name, boolean_value).
        if (uri.getLastPathSegment() == null || values.size() != 1) {
            return 0;
        }
        // Whatever its type, the value is stored as its String.valueOf text, so a boolean true
        // comes back from query as "true".
        this.prefs.edit().putString(uri.getLastPathSegment(), String.valueOf(values.valueSet().iterator().next().getValue())).apply();
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert and update behave the same; a rejected write returns null instead of the URI.
        return update(uri, values, null, null) == 1 ? uri : null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        this.prefs.edit().remove(uri.getLastPathSegment()).apply();
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
