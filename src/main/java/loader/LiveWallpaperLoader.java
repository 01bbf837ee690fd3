package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.liveeffectlib.search.SearchActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.theme.store.config.ThemeConfigService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The store's live wallpapers, themestore.example/live_wallpapers.json
 * ({"data": [{"name", "thumb", "category"}]}), for a ListLoadCallback: the last answer kept hands
 * them over at once (replaceLists), the server's answer later on the main thread (updateLists).
 * Their categories, in the order they first come, are also the live search's keywords.
 */
public final class LiveWallpaperLoader {
    private final Context context;
    private final ListLoadCallback callback;

    public LiveWallpaperLoader(Context context, ListLoadCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public void load() {
        File kept = new File(context.getFilesDir(), "live_wallpapers.json");
        try {
            if (kept.exists()) deliver(new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8), false);
        } catch (IOException e) {
            // Nothing kept to show first.
        }
        new Thread(() -> {
            String json = ThemeConfigService.fetch(context, ThemeConfigService.HOST + "live_wallpapers.json");
            if (json == null) return;
            try {
                Files.write(kept.toPath(), json.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // Shown all the same; only the next start goes without it.
            }
            new Handler(Looper.getMainLooper()).post(() -> deliver(json, true));
        }).start();
    }

    private void deliver(String json, boolean fromServer) {
        ArrayList<Object> items = new ArrayList<>();
        ArrayList<Object> categories = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(json).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject o = data.getJSONObject(i);
                WallpaperItem item = new WallpaperItem(o.getString("name"));
                item.thumbnailPath = o.optString("thumb", null);
                item.category = o.optString("category", null);
                items.add(item);
                if (item.category != null && !categories.contains(item.category)) categories.add(item.category);
            }
        } catch (JSONException e) {
            return;
        }
        SearchActivity.keywordList.clear();
        for (Object category : categories) SearchActivity.keywordList.add((String) category);
        if (fromServer) {
            callback.updateLists(items, categories);
        } else {
            callback.replaceLists(items, categories);
        }
    }
}
