/*
 * Declares one notification method, called when the awaited wallpaper work is cleared.
 */
package com.android.wallpaper.module;

/** Told that the wallpaper work it waited on was cleared; DispatchHolder keeps nothing to release. */
public interface WallpaperCallback {
    void onCleared();
}
