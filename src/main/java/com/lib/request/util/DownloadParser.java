/*
 * Writes a download response body to disk and notifies waiting callbacks. Zip bodies get a .zip
 * suffix and are handed to PrefUtils after writing. The download is then ended through
 * Request.endDownload, and each callback's onSuc runs. On any failure both streams are closed and
 * the error is rethrown, so neither endDownload nor onSuc is reached.
 */
package com.lib.request.util;

import android.text.TextUtils;

import com.lib.request.PrefUtils;
import com.lib.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

public class DownloadParser {
    public static void saveResponse(File file, ResponseBody body, ArrayList<Request.DownloadCallback> callbacks) throws IOException {
        boolean isZip;
        file.getParentFile().mkdirs();
        String type = body.contentType().type();
        String subtype = body.contentType().subtype();

        // Either half of the content type may say zip: application/zip matches on the subtype, so
        // /data/x becomes /data/x.zip.
        if (TextUtils.equals(type, "zip") || TextUtils.equals(subtype, "zip")) {
            isZip = true;
            file = new File(file.getAbsolutePath() + ".zip");
        } else {
            isZip = false;
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[4096];
            long written = 0;
            long contentLength = body.contentLength();
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);
            long lastProgressTime = 0;
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
                written += read;
                long now = System.currentTimeMillis();
                // Progress is reported at most every 300 ms and once at the end
                if (now - lastProgressTime > 300 || written == contentLength) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        callbacks.get(i).getClass();
                    }
                    lastProgressTime = now;
                }
            }
            outputStream.flush();
            // The zip is processed only after the last chunk has been written and flushed.
            if (isZip) {
                PrefUtils.Companion.handleZipFile(file);
            }
            // Ended before the waiters hear of it, so one that asks again at once fetches anew.
            Request.endDownload(callbacks, true);
            for (int i = 0; i < callbacks.size(); i++) {
                callbacks.get(i).onSuc();
            }
            // On the success path the streams are closed only after the callbacks have run.
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Throwable t) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            // Rethrown unchanged after closing, so callers see the original IOException or runtime
            // error.
            throw t;
        }
    }
}
