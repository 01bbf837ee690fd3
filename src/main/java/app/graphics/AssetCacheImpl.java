package app.graphics;

/** The icon-shape formatter the picker and RoundedCornerShape hold; shapes write their own text. */
public final class AssetCacheImpl implements com.android.wallpaper.module.AssetCache {
}
