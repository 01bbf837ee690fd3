/*
 * Wraps a file stream so that every buffered write also reports the running byte total to a
 * ThemeDownloadTask as download progress.
 */
package app.themestore.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** The download's file: each write reports the bytes written so far as the task's progress. */
public final class DownloadOutputStream extends FileOutputStream {
    public final ThemeDownloadTask task;
    /**
     * Counts bytes since construction and grows only after a write succeeds, so two 8192-byte
     * writes report 8192, then 16384.
     */
    public int written;

    public DownloadOutputStream(ThemeDownloadTask task, File file) throws FileNotFoundException {
        super(file);
        this.task = task;
    }

    /** The form ThemeDownloadTask's mode 1 (ThemeDownloadActivity) uses; it counts the same way. */
    public DownloadOutputStream(ThemeDownloadTask task, File file, byte mode) throws FileNotFoundException {
        this(task, file);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        super.write(buffer, offset, count);
        written += count;
        ThemeDownloadTask.publishProgressIntegers(task, written);
    }
}
