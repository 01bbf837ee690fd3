/*
 * Answers a request for the current wallpapers by posting a fresh CurrentWallpaperInfoVN as the
 * home wallpaper, with null for the lock wallpaper.
 */
package com.android.wallpaper.module;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.wallpaper.model.CurrentWallpaperInfoVN;

/** Tells the wallpapers on screen now: the home one; the lock screen shows the same one. */
public final class CurrentWallpaperFactory {
    public final Context context;

    public CurrentWallpaperFactory(Context context) {
        this.context = context;
    }

    /** The answer comes on the main thread; forceRefresh has nothing cached to skip here. */
    public void requestCurrentWallpapers(CurrentWallpapersCallback callback, boolean forceRefresh) {
        // Posting defers the callback even when called on the main thread, so it never runs inside
        // the caller's own call; the null lock info stands for a lock screen that matches home.
        new Handler(Looper.getMainLooper()).post(() -> callback.onCurrentWallpapers(new CurrentWallpaperInfoVN(), null));
    }
}
