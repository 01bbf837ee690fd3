/*
 * A process-wide cache holding at most 64 entries, with the least recently used entry evicted
 * first.
 */
package colors;

import android.util.LruCache;

import com.android.wallpaper.util.WallpaperColorWrap;

/** The colours read from wallpaper assets, by asset, so a wallpaper shown again is not read again. */
public final class ColorCache {
    public static final LruCache<Object, WallpaperColorWrap> cache = new LruCache<>(64);

    private ColorCache() {
    }
}
