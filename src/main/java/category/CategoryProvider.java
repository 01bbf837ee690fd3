package category;

import android.content.Context;

import com.android.wallpaper.model.LiveWallpaperInfo;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.wallpaper.recommend.ServiceWallpaperSource;
import app.wallpaper.recommend.WallpaperSource;

/** The wallpaper categories the picker offers, found by collection id: the installed live wallpapers. */
public final class CategoryProvider {
    public static final String LIVE_WALLPAPERS = "live_wallpapers";
    public final List<WallpaperSource> categories = new ArrayList<>();

    public CategoryProvider(Context context) {
        categories.add(new ServiceWallpaperSource(context.getString(R.string.live_wallpapers_category), LIVE_WALLPAPERS,
                LiveWallpaperInfo.getAll(context, new HashSet<>()), new HashSet()));
    }

    /** The category with that id, or null. */
    public WallpaperSource getCategory(String collectionId) {
        for (WallpaperSource category : categories) {
            if (category.id.equals(collectionId)) {
                return category;
            }
        }
        return null;
    }
}
