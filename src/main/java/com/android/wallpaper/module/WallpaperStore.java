/*
 * Keeps the application context of whatever context it is given, so holding a store never keeps an
 * activity alive.
 */
package com.android.wallpaper.module;

import android.content.Context;

/** Where set wallpapers go: the system's wallpaper service of this context. */
public final class WallpaperStore {
    public final Context context;

    public WallpaperStore(Context context) {
        this.context = context.getApplicationContext();
    }
}
