package cache;

/** The wallpaper module's cache slot (WallpaperModuleImpl.cacheStore); nothing fills it yet. */
public final class CacheStore {
}
