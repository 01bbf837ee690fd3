/*
 * A Predicate over WallpaperInfo that passes items which have live wallpaper info; the type field
 * is stored, but test ignores it.
 */
package com.android.wallpaper.module;

import com.android.wallpaper.model.WallpaperInfo;

import java.util.function.Predicate;

/** Type 0 keeps the wallpapers of a collection that a live wallpaper service draws. */
public final class WallpaperFilter implements Predicate {
    public final int type;

    public WallpaperFilter(int type) {
        this.type = type;
    }

    @Override
    public boolean test(Object obj) {
        // The cast is unchecked, so an element that is not a WallpaperInfo throws
        // ClassCastException.
        return ((WallpaperInfo) obj).getLiveWallpaperInfo() != null;
    }
}
