/*
 * Wraps platform WallpaperColors as three packed ARGB ints plus the hint flags, and keeps the
 * source object. Factories go from a bitmap or drawable through WallpaperColors. Equality and
 * hashing use only the colours and the hints, so two wraps from different sources are equal when
 * their extracted values match.
 */
package com.android.wallpaper.util;

import android.app.WallpaperColors;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.Arrays;

/**
 * A wallpaper's main colours (primary, secondary, tertiary; -123456 for none) and its hint flags
 * (1 supports dark text, 2 supports a dark theme), as the platform's WallpaperColors gives them.
 */
public final class WallpaperColorWrap {
    /** The colours the picker last took from a wallpaper; its colour options start from them. */
    public static WallpaperColorWrap current;

    public final int[] colors;
    public int hints;
    /** The platform colours this was made from, or null. */
    public WallpaperColors wallpaperColors;

    public WallpaperColorWrap(int primary, int secondary, int tertiary, int hints) {
        // The order is fixed: index 0 is primary, 1 is secondary and 2 is tertiary.
        this.colors = new int[]{primary, secondary, tertiary};
        this.hints = hints;
    }

    public static WallpaperColorWrap fromWallpaperColors(WallpaperColors wallpaperColors) {
        // Secondary and tertiary may be null for an image with few colours; the primary is never
        // null, so it is converted directly.
        Color secondary = wallpaperColors.getSecondaryColor();
        Color tertiary = wallpaperColors.getTertiaryColor();
        // A missing colour becomes -123456, which equals and hashCode treat like any other value.
        WallpaperColorWrap wrap = new WallpaperColorWrap(wallpaperColors.getPrimaryColor().toArgb(),
                secondary == null ? -123456 : secondary.toArgb(), tertiary == null ? -123456 : tertiary.toArgb(),
                wallpaperColors.getColorHints());
        // Set after construction; the public constructor leaves it null.
        wrap.wallpaperColors = wallpaperColors;
        return wrap;
    }

    public static WallpaperColorWrap fromBitmap(Bitmap bitmap) {
        return fromWallpaperColors(WallpaperColors.fromBitmap(bitmap));
    }

    public static WallpaperColorWrap fromDrawable(Drawable drawable) {
        return fromWallpaperColors(WallpaperColors.fromDrawable(drawable));
    }

    public int getColorHints() {
        return this.hints;
    }

    @Override
    public boolean equals(Object obj) {
        // wallpaperColors is left out, so a wrap built by the constructor and one built from the
        // platform are equal when their values match.
        return obj instanceof WallpaperColorWrap && Arrays.equals(this.colors, ((WallpaperColorWrap) obj).colors)
                && this.hints == ((WallpaperColorWrap) obj).hints;
    }

    @Override
    public int hashCode() {
        // Combines the array hash with the hints: hints 1 and 2 on the same colours give hashes
        // that differ by one.
        return Arrays.hashCode(this.colors) * 31 + this.hints;
    }
}
