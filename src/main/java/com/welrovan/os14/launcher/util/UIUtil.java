/*
 * Saves the whole default-preferences map with Java serialization into a prefs.bak file inside a
 * named folder under FileUtil's backup root. Restoring picks the prefs.bak with the latest
 * modification time among all backup folders. It wipes the current preferences, puts each value
 * back with the setter matching its runtime type, and commits synchronously so the caller learns
 * the result. deleteDirectory removes a backup folder depth-first.
 */
package com.welrovan.os14.launcher.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Backup and restore of the settings: each backup folder holds the preferences, typed as saved.
 */
public final class UIUtil {
    static final String PREFS_FILE = "prefs.bak";

    private UIUtil() {
    }

    public static void backupData(Context context, String name) throws IOException {
        File dir = new File(FileUtil.getBaseBackupPath(), name);
        // An existing folder is reused, and its prefs.bak is overwritten.
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, PREFS_FILE)))) {
            // Copied into a HashMap so that the stream writes a known Serializable map type.
            out.writeObject(new HashMap<>(PreferenceManager.getDefaultSharedPreferences(context).getAll()));
        }
    }

    /** Restores the newest backup; a missing or unreadable one leaves the settings as they are. */
    @SuppressWarnings("unchecked")
    public static boolean restoreData(Context context) {
        File newest = null;
        File[] backups = new File(FileUtil.getBaseBackupPath()).listFiles();
        if (backups != null) {
            for (File dir : backups) {
                File file = new File(dir, PREFS_FILE);
                // Strict > keeps the first of equal times; for files stamped 100 and 250 the one
                // at 250 wins. Entries without a prefs.bak, plain files included, are skipped.
                if (file.isFile() && (newest == null || file.lastModified() > newest.lastModified())) newest = file;
            }
        }
        // No backup root, or no folder in it with a prefs.bak.
        if (newest == null) return false;
        Map<String, Object> values;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(newest))) {
            values = (Map<String, Object>) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            return false;
        }
        // clear() takes effect before the puts on commit, so keys missing from the backup end up
        // removed.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit().clear();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
            else if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
            else if (v instanceof Long) editor.putLong(e.getKey(), (Long) v);
            else if (v instanceof Float) editor.putFloat(e.getKey(), (Float) v);
            else if (v instanceof Set) editor.putStringSet(e.getKey(), (Set<String>) v);
            else editor.putString(e.getKey(), (String) v);
        }
        // commit rather than apply, so the boolean reports whether the write succeeded.
        return editor.commit();
    }

    public static void deleteDirectory(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Subfolders are emptied first, because File.delete removes only an empty
                // directory.
                if (f.isDirectory()) deleteDirectory(f.getPath());
                else f.delete();
            }
        }
        // Delete results are not checked; a file that cannot be removed leaves its folder in
        // place.
        dir.delete();
    }
}
