/*
 * Pairs extracted wallpaper colours with hint flags. The single-argument constructor copies the
 * flags from the colours' hints. The no-argument constructor leaves colours null with flags at 0.
 */
package app.wallpaper.recommend;

import com.android.wallpaper.util.WallpaperColorWrap;

public final class ColorState {
    public WallpaperColorWrap colors;
    public Integer flags;

    public ColorState() {
        this.flags = 0;
    }

    public ColorState(WallpaperColorWrap wallpaperColorWrap) {
        this.flags = 0;
        this.colors = wallpaperColorWrap;
        this.flags = Integer.valueOf(wallpaperColorWrap.getColorHints());
    }

    public ColorState(WallpaperColorWrap wallpaperColorWrap, Integer num) {
        this.colors = wallpaperColorWrap;
        this.flags = num;
    }
}
