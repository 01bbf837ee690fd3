/*
 * Builds the list of wallpaper sources once, in the constructor, from the package manager: the
 * gallery first, then every other app answering ACTION_SET_WALLPAPER, then one collection of all
 * installed live wallpapers. Lookups walk that list in this order.
 */
package category;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.android.wallpaper.model.LiveWallpaperInfo;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.wallpaper.recommend.AppWallpaperSource;
import app.wallpaper.recommend.GallerySource;
import app.wallpaper.recommend.ServiceWallpaperSource;
import app.wallpaper.recommend.WallpaperSource;

/**
 * The wallpaper sources the picker offers, found by id: the gallery (a picture asked for), the
 * other apps' wallpaper pickers, and the installed live wallpapers (a collection with its own page).
 */
public final class CategoryProvider {
    public static final String LIVE_WALLPAPERS = "live_wallpapers";
    public final List<WallpaperSource> categories = new ArrayList<>();

    public CategoryProvider(Context context) {
        // Added first, so the gallery heads the list whatever apps are installed.
        categories.add(new GallerySource(context.getString(R.string.wallpaper_picker_gallery), "gallery"));
        // Each other app that picks wallpapers is a source too: its row opens its picker.
        for (ResolveInfo app : context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SET_WALLPAPER), 0)) {
            // Skips this app's own activities so the picker does not list itself; one source is
            // added per matching activity, so an app with two such activities gets two sources
            // with the same package id.
            if (!context.getPackageName().equals(app.activityInfo.packageName)) {
                categories.add(new AppWallpaperSource(context, app, app.activityInfo.packageName));
            }
        }
        // Added last under the fixed id LIVE_WALLPAPERS; LiveWallpaperInfo.getAll is given a new
        // empty set.
        categories.add(new ServiceWallpaperSource(context.getString(R.string.live_wallpapers_category), LIVE_WALLPAPERS,
                LiveWallpaperInfo.getAll(context, new HashSet<>()), new HashSet()));
    }

    /** The category with that id, or null. */
    public WallpaperSource getCategory(String collectionId) {
        for (WallpaperSource category : categories) {
            // The first match wins, so with two sources sharing a package id only the first is
            // ever returned; a null collectionId matches nothing and the loop falls through to
            // null.
            if (category.id.equals(collectionId)) {
                return category;
            }
        }
        return null;
    }
}
