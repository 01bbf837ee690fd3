/*
 * Declares the one callback that delivers the home wallpaper info and an optional separate lock
 * wallpaper info.
 */
package com.android.wallpaper.module;

import com.android.wallpaper.model.CurrentWallpaperInfoVN;
import com.android.wallpaper.model.WallpaperInfo;

/** Told the wallpapers on screen now: the home one, and the lock one when it differs. */
public interface CurrentWallpapersCallback {
    void onCurrentWallpapers(WallpaperInfo wallpaperInfo, CurrentWallpaperInfoVN lockWallpaperInfo);
}
