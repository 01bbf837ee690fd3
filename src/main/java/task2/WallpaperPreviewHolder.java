/*
 * Holds the screen as a plain Object, so the task has to cast it back to use it.
 */
package task2;

/** Carries the wallpaper wall's preview screen to DispatchTask kind 10, which shows its loaded list. */
public final class WallpaperPreviewHolder {
    public final Object host;

    public WallpaperPreviewHolder(Object host) {
        this.host = host;
    }
}
