/*
 * Holds only the context given at construction; the class itself has no storage logic.
 */
package com.android.wallpaper.module;

import android.content.Context;

/** The module's wallpaper store of record (WallpaperModuleImpl.getWallpaperDatabase), one per application. */
public final class WallpaperDatabase {
    public final Context context;

    public WallpaperDatabase(Context context) {
        this.context = context;
    }
}
