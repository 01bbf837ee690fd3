/*
 * Sets a bitmap as the home wallpaper and then writes its metadata to the preference file. The
 * metadata is up to three attribution lines, the action label and icon as resource names, the
 * action URL and the collection id.
 */
package com.android.wallpaper.module;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.io.IOException;
import java.util.List;

import preferences.PreferenceStore;

/** Sets a home wallpaper and records what it is, under the keys PreferenceStore reads back. */
public final class WallpaperSettingsHelper {
    public final Context context;

    public WallpaperSettingsHelper(Context context) {
        this.context = context;
    }

    public void setHomeWallpaper(Bitmap bitmap, List attributions, int labelResId, int iconResId, String actionUrl,
                                 String collectionId) throws IOException {
        // The wallpaper is set before any metadata is written, so if setting it throws
        // IOException, the old metadata stays untouched.
        WallpaperManager.getInstance(this.context).setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
        SharedPreferences.Editor editor = new PreferenceStore(this.context).sharedPrefs.edit();
        for (int i = 1; i <= 3; i++) {
            editor.putString("home_wallpaper_attribution_line_" + i,
                    attributions != null && attributions.size() >= i ? (String) attributions.get(i - 1) : null);
        }
        // Resource names, not ids, are kept: ids change from one build to the next.
        editor.putString("home_wallpaper_action_label", labelResId == 0 ? null : this.context.getResources().getResourceEntryName(labelResId));
        // An id of 0 stands for no resource and clears the key.
        editor.putString("home_wallpaper_action_icon", iconResId == 0 ? null : this.context.getResources().getResourceEntryName(iconResId));
        // apply writes to disk in the background, but readers in this process see the new values
        // at once.
        editor.putString("home_wallpaper_action_url", actionUrl).putString("home_wallpaper_collection_id", collectionId).apply();
    }
}
