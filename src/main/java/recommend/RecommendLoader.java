/*
 * Downloads or copies a recommendation's media into a file under the app's files directory. An
 * existing file is reused, and new media is written through a .part file that is renamed on
 * success.
 */
package recommend;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Fetches a recommendation's media once into the app's files, under the folder and name given. */
public final class RecommendLoader {
    private RecommendLoader() {
    }

    /** The stored file, or null when the media could not be fetched. */
    public static File load(Context context, Uri uri, String name, String dir) {
        File file = new File(new File(context.getFilesDir(), dir), name);
        if (file.exists()) {
            // An existing file is returned as it is, so new media needs a new name.
            return file;
        }
        file.getParentFile().mkdirs();
        File part = new File(file.getPath() + ".part");
        String scheme = uri.getScheme();
        // Only lowercase http and https go through URL; content, file and other schemes go through
        // the content resolver.
        try (InputStream in = "http".equals(scheme) || "https".equals(scheme)
                ? new URL(uri.toString()).openStream() : context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            part.delete();
            return null;
        }
        // Renamed only when complete, so a broken download is never shown.
        return part.renameTo(file) ? file : null;
    }
}
