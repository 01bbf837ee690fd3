package com.android.wallpaper.module;

/** The module's shared asset cache (AssetCacheImpl). */
public interface AssetCache {
}
