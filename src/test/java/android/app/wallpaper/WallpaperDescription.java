package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its
 * signatures, which the SDK 35 android-all lacks; without it WallpaperManager can't load in tests.
 */
public final class WallpaperDescription {
}
