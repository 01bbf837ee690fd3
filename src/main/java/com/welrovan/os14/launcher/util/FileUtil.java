/*
 * Gives the one root folder, launcher_backup under the shared Documents directory, that UIUtil
 * writes backups into and scans when restoring.
 */
package com.welrovan.os14.launcher.util;

import android.os.Environment;

/**
 * Where the launcher keeps files that outlive it.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** Each backup is a folder of this one, named as the user typed it. */
    public static String getBaseBackupPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/launcher_backup";
    }
}
