/*
 * A wallpaper source backed by a list of WallpaperInfo entries. Its asset is either supplied up
 * front as a preview asset or resolved lazily from the entry at index. loadWallpaper resolves and
 * caches that asset under lock, and deliverWallpapers hands a copy of the list to a callback. A
 * list with exactly one entry exposes that entry through getWallpaperInfo. Only the
 * ServiceWallpaperSource subclass counts as an app source.
 */
package app.wallpaper.recommend;

import android.app.Activity;
import android.content.Context;

import app.launcher.callbacks.MultiTypeCallback;
import com.android.wallpaper.model.WallpaperInfo;

import java.util.ArrayList;
import java.util.List;

import asset.PreviewAsset;
import asset.WallpaperAsset;

public class CollectionWallpaperSource extends WallpaperSource {
    /**
     * Guards the lazy asset resolution, and ServiceWallpaperSource holds it while iterating
     * wallpapers.
     */
    public final Object lock;
    public final List wallpapers;
    public int index;
    public WallpaperAsset wallpaper;

    public CollectionWallpaperSource(String key, String id, int index, ArrayList wallpapers, int priority) {
        super(key, id, priority);
        this.wallpapers = wallpapers;
        this.lock = new Object();
        this.index = index;
    }

    /**
     * With a preview asset given, index stays 0 and loadWallpaper returns that asset without
     * reading the list.
     */
    public CollectionWallpaperSource(String key, String id, PreviewAsset previewAsset, ArrayList wallpapers, int priority) {
        super(key, id, priority);
        this.wallpapers = wallpapers;
        this.lock = new Object();
        this.wallpaper = previewAsset;
    }

    @Override
    public boolean matchesPackage(String packageName) {
        return false;
    }

    @Override
    public boolean isAppSource() {
        return this instanceof ServiceWallpaperSource;
    }

    public void deliverWallpapers(Context context, MultiTypeCallback multiTypeCallback, boolean inBackground) {
        // A new ArrayList is passed, so adding or removing entries in the callback does not change
        // this source's list.
        multiTypeCallback.onWallpapersLoaded(new ArrayList(this.wallpapers));
    }

    @Override
    public final void launchPicker(Activity activity) {
    }

    @Override
    public final WallpaperAsset loadWallpaper(Context context) {
        synchronized (this.lock) {
            // The asset is resolved only once, and an empty list leaves it null. index must be
            // below the list size, or get throws.
            if (this.wallpaper == null && this.wallpapers.size() > 0) {
                this.wallpaper = ((WallpaperInfo) this.wallpapers.get(this.index)).getAsset(context);
            }
        }
        return this.wallpaper;
    }

    @Override
    public final boolean isSingleItem() {
        List list = this.wallpapers;
        if (list != null && list.size() == 1) {
            return true;
        }
        return false;
    }

    @Override
    public final WallpaperInfo getWallpaperInfo() {
        if (isSingleItem()) {
            return (WallpaperInfo) this.wallpapers.get(0);
        }
        return null;
    }
}
