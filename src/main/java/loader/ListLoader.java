/*
 * Reads wallpaper categories from a CategoryProvider on WallpaperAsset.decodeExecutor and hands
 * them to callback on the main thread, keeping the list. After a first result, deliver(false)
 * answers at once from the kept list. Otherwise, or with forceReload, a new read runs and its
 * result replaces the kept list.
 */
package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.function.Consumer;

import app.wallpaper.recommend.WallpaperSource;
import asset.WallpaperAsset;
import category.CategoryProvider;

/**
 * Loads the picker's wallpaper categories off the main thread and hands them to callback; as a
 * package listener (f) it loads again when a wallpaper app is added or changed before a first result.
 */
public final class ListLoader {
    public final Context context;
    public Consumer<List<WallpaperSource>> callback;
    public boolean hasResult;
    private List<WallpaperSource> categories;

    public ListLoader(Context context, Consumer<List<WallpaperSource>> callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    /** Hands over the categories, read again unless a result is kept and forceReload is false. */
    public void deliver(boolean forceReload) {
        // Two deliver calls made before the first read returns both start reads, and callback
        // receives two lists.
        if (hasResult && !forceReload) {
            callback.accept(categories);
            return;
        }
        WallpaperAsset.decodeExecutor.execute(() -> {
            List<WallpaperSource> loaded = new CategoryProvider(context).categories;
            new Handler(Looper.getMainLooper()).post(() -> {
                // The fields are written only inside this main-thread post, never on the executor.
                categories = loaded;
                hasResult = true;
                callback.accept(loaded);
            });
        });
    }
}
