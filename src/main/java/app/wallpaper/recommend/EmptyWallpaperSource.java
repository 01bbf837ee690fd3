package app.wallpaper.recommend;

import android.app.Activity;
import android.content.Context;

import asset.WallpaperAsset;

/**
 * Placeholder source: no asset, no icon, and launchPicker does nothing.
 */
public final class EmptyWallpaperSource extends WallpaperSource {
    public EmptyWallpaperSource(String str, String str2, int i) {
        super(str, str2, i);
    }

    @Override
    public final void launchPicker(Activity activity) {
    }

    @Override
    public final WallpaperAsset loadWallpaper(Context context) {
        return null;
    }
}
