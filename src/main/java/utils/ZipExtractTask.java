/*
 * An AsyncTask whose background step calls the static unzip and returns true or false as the
 * task's result. The static method can also be called directly from any background thread.
 */
package utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks a downloaded theme zip into its folder off the main thread; the zip itself stays. */
public final class ZipExtractTask extends AsyncTask<Void, Void, Boolean> {
    public final String zipPath;
    public final String directory;
    public final Context context;

    public ZipExtractTask(String zipPath, String directory, Context context) {
        this.zipPath = zipPath;
        this.directory = directory;
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            unzip(zipPath, directory);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes every entry of the zip at zipPath under directory, folders included. */
    public static void unzip(String zipPath, String directory) throws IOException {
        File root = new File(directory);
        root.mkdirs();
        // One 8 KB buffer is reused for every entry.
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // A zip may list a file before its folder, so the parent is created here as well.
                out.getParentFile().mkdirs();
                try (OutputStream stream = new FileOutputStream(out)) {
                    // read on a ZipInputStream returns -1 at the end of the current entry, so each
                    // file receives only its own bytes.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        stream.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
