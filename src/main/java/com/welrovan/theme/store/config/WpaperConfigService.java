/*
 * Fetches the wallpaper store's label config and its wallpaper list through
 * ThemeConfigService.fetch, on the same host and through the same interceptor. load caches the
 * labels in a static field. loadWallpapers fetches the list again on every call and parses each
 * entry into a WallpaperData.
 */
package com.welrovan.theme.store.config;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import model.WallpaperData;

/** The wallpaper store's config: its search labels, fetched like the theme store's. */
public final class WpaperConfigService {
    static String labelConfig;

    private WpaperConfigService() {
    }

    /** Blocks on the network: call it off the main thread. */
    public static void load(Context context) {
        labelConfig = ThemeConfigService.fetch(context, ThemeConfigService.HOST + "wallpaper_labels.json");
    }

    /** The store's wallpapers: {"data": [{"id", "name", "url", "thumb", "likes", "tags"}]}; none when unreachable. Blocks. */
    public static ArrayList<WallpaperData> loadWallpapers(Context context) {
        ArrayList<WallpaperData> list = new ArrayList<>();
        String json = ThemeConfigService.fetch(context, ThemeConfigService.HOST + "wallpapers.json");
        // Any JSONException, such as a missing "data" array or an entry that is not an object,
        // stops the loop; entries parsed before it are still returned.
        try {
            // A null body is replaced by an empty data array, so an unreachable server yields an
            // empty list without an exception.
            JSONArray data = new JSONObject(json == null ? "{\"data\":[]}" : json).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject o = data.getJSONObject(i);
                WallpaperData wallpaper = new WallpaperData();
                wallpaper.id = o.optString("id");
                wallpaper.name = o.optString("name");
                // A missing url stays null rather than becoming empty, so an item with no thumb
                // and no url gets a null thumbUrl. A missing id or name becomes an empty string,
                // and missing likes become 0.
                wallpaper.url = o.optString("url", null);
                wallpaper.thumbUrl = o.optString("thumb", wallpaper.url);
                wallpaper.likeCount = o.optInt("likes");
                JSONArray tags = o.optJSONArray("tags");
                for (int t = 0; tags != null && t < tags.length(); t++) {
                    wallpaper.tags.add(tags.getString(t));
                }
                list.add(wallpaper);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static String getLabelConfig() {
        return labelConfig;
    }
}
