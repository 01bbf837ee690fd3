/*
 * Two redraw requests a picker sends: rerun the preview, or reload the wallpaper.
 */
package picker;

/** Asked to redraw a picker preview: the lock screen's, or the wallpaper section's wallpaper. */
public interface PickerCallback {
    void runPreview();

    void reloadWallpaper();
}
