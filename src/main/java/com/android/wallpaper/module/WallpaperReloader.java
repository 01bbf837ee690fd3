/*
 * Declares one request method that shows the section's current wallpapers again.
 */
package com.android.wallpaper.module;

/** Asked to show the wallpaper section's current wallpapers again (f). */
public interface WallpaperReloader {
    void reloadWallpaper();
}
