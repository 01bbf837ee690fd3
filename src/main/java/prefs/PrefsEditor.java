/*
 * Keeps one instance per application context and writes into any named preference file. Each put
 * call opens its own editor and saves at once, asynchronously with apply or synchronously with
 * commit. getEditor instead stores one pending editor that callers fill, for example with
 * putFloat, and later save with commitEditor.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes single values into a named preference file. put* applies at once, put*Commit writes
 * before returning; getEditor opens an editor that commitEditor writes later.
 */
public final class PrefsEditor {

    private static PrefsEditor instance;

    private final Context context;
    private SharedPreferences.Editor pending;

    private PrefsEditor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PrefsEditor getInstance(Context context) {
        // A new Application (each Robolectric test has one) gets a new editor, not the old one's files.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PrefsEditor(context);
        }
        return instance;
    }

    /** The app's default preference file, the one PreferenceManager reads. */
    public static String getPrefName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    private SharedPreferences.Editor edit(String prefName) {
        // Returns a new editor on every call, so separate put calls never share staged changes.
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
    }

    public void putInt(int value, String prefName, String key) {
        edit(prefName).putInt(key, value).apply();
    }

    public void putIntCommit(int value, String prefName, String key) {
        edit(prefName).putInt(key, value).commit();
    }

    public void putBoolean(String prefName, String key, boolean value) {
        edit(prefName).putBoolean(key, value).apply();
    }

    public void putBooleanCommit(String prefName, String key, boolean value) {
        edit(prefName).putBoolean(key, value).commit();
    }

    public void putStringCommit(String prefName, String key, String value) {
        edit(prefName).putString(key, value).commit();
    }

    public SharedPreferences.Editor getEditor(String prefName) {
        // A second getEditor before commitEditor replaces the pending editor, and commitEditor
        // never saves the first one's changes.
        pending = edit(prefName);
        return pending;
    }

    public static void putFloat(SharedPreferences.Editor editor, String key, float value) {
        // This only stages the value; nothing is saved until the editor is committed.
        editor.putFloat(key, value);
    }

    public void commitEditor() {
        if (pending != null) {
            // pending is cleared after committing, so a second commitEditor does nothing until
            // getEditor runs again.
            pending.commit();
            pending = null;
        }
    }
}
