package com.bumptech.glide;

import android.app.WallpaperManager;
import android.content.Context;

/**
 * The app's own helpers and the base of its rewarded-ad callbacks, kept under the name the
 * shrinker gave them (not a Glide class).
 */
public abstract class d {

    /** True when this device lets the app set the wallpaper, and so move its offsets. */
    public static boolean v(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        return wallpaperManager.isWallpaperSupported() && wallpaperManager.isSetWallpaperAllowed();
    }

    /** A reward callback's hook: the rewarded ad showed. */
    public void onAdShow() {
    }

    /** A reward callback's hook: the rewarded ad earned its reward. */
    public void onAdReward() {
    }
}
