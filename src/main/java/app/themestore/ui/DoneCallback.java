/*
 * Single-method callback, held by WallpaperSetClickListener as its listener.
 */
package app.themestore.ui;

public interface DoneCallback {
    void onConfirm();
}
