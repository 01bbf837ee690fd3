/*
 * Requests the live wallpaper list as WallpaperItem nodes and forwards it, with its distinct
 * categories, to a ListLoadCallback. load() sends one request through
 * Request.Companion.newRetrofitReqData. onResult passes nodes straight to replaceLists, onUpgrade
 * posts updateLists to the main thread, and onFail does nothing. Each time categories are derived,
 * the shared static SearchActivity.keywordList is overwritten.
 */
package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lib.request.Request;
import com.liveeffectlib.search.SearchActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;

/**
 * The store's live wallpapers, themestore.example/live_wallpapers.json
 * ({"nodes": [{"name", "thumbnailPath", "category"}], "version"}), for a ListLoadCallback through
 * Request: the last answer kept hands them over at once (replaceLists), the server's answer later
 * on the main thread (updateLists). Their categories, in the order they first come, are also the
 * live search's keywords.
 */
public final class LiveWallpaperLoader implements Request.Callback<WallpaperItem> {
    private final Context context;
    private final ListLoadCallback callback;

    public LiveWallpaperLoader(Context context, ListLoadCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public void load() {
        // The URL is ThemeConfigService.HOST with the file name appended, and each node is typed
        // as WallpaperItem.class.
        Request.Companion.newRetrofitReqData(context, ThemeConfigService.HOST + "live_wallpapers.json", "live_wallpapers", "",
                this, WallpaperItem.class);
    }

    @Override
    public void onResult(ArrayList<WallpaperItem> nodes) {
        callback.replaceLists(nodes, categories(nodes));
    }

    @Override
    public void onUpgrade(ArrayList<WallpaperItem> nodes) {
        new Handler(Looper.getMainLooper()).post(() -> callback.updateLists(nodes, categories(nodes)));
    }

    // Unanswered, the kept list (or none) stays.
    @Override
    public void onFail(Throwable t) {
    }

    private static ArrayList<Object> categories(ArrayList<WallpaperItem> items) {
        ArrayList<Object> categories = new ArrayList<>();
        for (WallpaperItem item : items) {
            // Null categories are skipped and repeats are kept once, in first-seen order: items in
            // Sky, null, Sea, Sky give [Sky, Sea].
            if (item.category != null && !categories.contains(item.category)) categories.add(item.category);
        }
        // Cleared first, so the keywords reflect only the latest call's categories.
        SearchActivity.keywordList.clear();
        for (Object category : categories) SearchActivity.keywordList.add((String) category);
        return categories;
    }
}
