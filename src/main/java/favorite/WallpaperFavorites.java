/*
 * Keeps two separate records in the default shared preferences. One is a string set of favourite
 * wallpaper ids; the other is one boolean per id under the id followed by _wallpaper_liked.
 * isFavorite reads that boolean, not the set.
 */
package favorite;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import model.WallpaperData;

/** The store wallpapers the user liked: their ids, and a liked flag per wallpaper. */
public final class WallpaperFavorites {
    private static final String FAVORITES = "favorite_wallpapers";

    private WallpaperFavorites() {
    }

    public static void addFavorite(Context context, WallpaperData wallpaper) {
        Set<String> ids = favorites(context);
        // The whole set is read, changed and written back. Adding an id that is already present
        // changes nothing.
        ids.add(wallpaper.id);
        // apply updates memory at once and writes to disk later, without blocking.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(FAVORITES, ids).apply();
    }

    public static void removeFavorite(Context context, WallpaperData wallpaper) {
        Set<String> ids = favorites(context);
        ids.remove(wallpaper.id);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(FAVORITES, ids).apply();
    }

    public static void setLiked(Context context, String id, boolean liked) {
        // For id abc, the key is abc_wallpaper_liked.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(id + "_wallpaper_liked", liked).apply();
    }

    public static boolean isFavorite(Context context, String id) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(id + "_wallpaper_liked", false);
    }

    public static boolean fileExists(String path) {
        // A null path counts as missing instead of throwing.
        return path != null && new File(path).exists();
    }

    // A copy: the set the preferences return must not be changed.
    private static Set<String> favorites(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return new HashSet<>(prefs.getStringSet(FAVORITES, new HashSet<>()));
    }
}
