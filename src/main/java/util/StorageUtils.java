/*
 * Moves top-level files one way, from one context's files folder to another's, by renaming.
 */
package util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/** Moves the app's files between storage areas (credential to device protected). */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** Moves every file of from's files folder into to's; throws when one cannot be moved. */
    public static void moveFiles(Context from, Context to) throws IOException {
        File[] files = from.getFilesDir().listFiles();
        // listFiles returns null when the folder is missing or unreadable; then nothing moves.
        if (files == null) {
            return;
        }
        File target = to.getFilesDir();
        target.mkdirs();
        for (File file : files) {
            // Subfolders are skipped. The first failed rename stops the loop, and files moved
            // before it stay moved.
            if (file.isFile() && !file.renameTo(new File(target, file.getName()))) {
                throw new IOException("Cannot move " + file.getName());
            }
        }
    }
}
