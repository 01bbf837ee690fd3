package com.bumptech.glide;

import android.app.WallpaperManager;
import android.content.Context;

/**
 * The app's own helpers, kept under the name the shrinker gave them (not a Glide class).
 */
public abstract class d {

    /** True when this device lets the app set the wallpaper, and so move its offsets. */
    public static boolean v(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        return wallpaperManager.isWallpaperSupported() && wallpaperManager.isSetWallpaperAllowed();
    }
}
