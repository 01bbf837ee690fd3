/*
 * A placeholder source with a key, id and priority that launches nothing, supplies no asset and
 * keeps WallpaperSource's defaults for everything else.
 */
package app.wallpaper.recommend;

import android.app.Activity;
import android.content.Context;

import asset.WallpaperAsset;

public final class EmptyWallpaperSource extends WallpaperSource {
    public EmptyWallpaperSource(String key, String id, int priority) {
        super(key, id, priority);
    }

    @Override
    public final void launchPicker(Activity activity) {
    }

    @Override
    public final WallpaperAsset loadWallpaper(Context context) {
        return null;
    }
}
