/*
 * A Function that maps a WallpaperInfo to its live wallpaper info, which may be null; applying
 * WallpaperFilter first leaves only non-null results.
 */
package com.android.wallpaper.module;

import com.android.wallpaper.model.WallpaperInfo;

import java.util.function.Function;

/** Type 0 maps a wallpaper to its live wallpaper service. */
public final class WallpaperMapper implements Function {
    public final int type;

    public WallpaperMapper(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object obj) {
        // The type field plays no part here; every instance maps the same way.
        return ((WallpaperInfo) obj).getLiveWallpaperInfo();
    }
}
