/*
 * A one-method callback contract for views that restyle themselves when the wallpaper changes.
 */
package clockwidget;

/** Told when the wallpaper changed, so a clock widget takes its colours again. */
public interface WallpaperChangeListener {
    void onWallpaperChange();
}
