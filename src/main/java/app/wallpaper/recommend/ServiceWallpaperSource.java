/*
 * A collection source of live wallpapers at priority 300 that starts from index 0. For background
 * delivery it submits a JobTask to a shared cached thread pool. Otherwise it delivers a copy of
 * the list on the calling thread. matchesPackage scans the entries' live wallpaper info while
 * holding the collection's lock.
 */
package app.wallpaper.recommend;

import android.app.WallpaperInfo;
import android.content.Context;

import app.launcher.callbacks.MultiTypeCallback;
import com.android.customization.model.color.JobTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ServiceWallpaperSource extends CollectionWallpaperSource {
    /**
     * One pool shared by every instance; cached threads are created on demand and reused while
     * idle.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public final Set seenPackages;

    public ServiceWallpaperSource(String key, String id, ArrayList wallpapers, HashSet seenPackages) {
        super(key, id, 0, wallpapers, 300);
        this.seenPackages = seenPackages;
    }

    @Override
    public final void deliverWallpapers(Context context, MultiTypeCallback multiTypeCallback, boolean inBackground) {
        if (inBackground) {
            // The JobTask receives this source, the context and the callback, so the callback may
            // run on a pool thread rather than the caller's.
            executor.execute(new JobTask(this, 8, context, multiTypeCallback));
        } else {
            super.deliverWallpapers(context, multiTypeCallback, inBackground);
        }
    }

    @Override
    public final boolean matchesPackage(String packageName) {
        synchronized (this.lock) {
            Iterator it = this.wallpapers.iterator();
            while (it.hasNext()) {
                WallpaperInfo info = ((com.android.wallpaper.model.WallpaperInfo) it.next()).getLiveWallpaperInfo();
                // Entries without live wallpaper info are skipped; the first package match ends
                // the scan.
                if (info != null && info.getPackageName().equals(packageName)) {
                    return true;
                }
            }
            return false;
        }
    }
}
