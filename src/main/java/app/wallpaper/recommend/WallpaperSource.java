/*
 * Base type for wallpaper sources, each with a display key, an id and a priority. Equality and
 * hashing use the id alone, so two sources with the same id are equal whatever their subclass or
 * key. Subclasses override the icon, asset, picker and package-matching hooks, whose defaults here
 * return 40, null or false.
 */
package app.wallpaper.recommend;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.android.wallpaper.model.WallpaperInfo;

import asset.WallpaperAsset;

public abstract class WallpaperSource {
    public final String id;
    public final String key;
    public final int priority;

    public WallpaperSource(String key, String id, int priority) {
        this.key = key;
        this.id = id;
        this.priority = priority;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof WallpaperSource)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // TextUtils.equals treats two null ids as equal.
        return TextUtils.equals(this.id, ((WallpaperSource) obj).id);
    }

    public int getIconSize() {
        return 40;
    }

    public Drawable loadIcon(Context context) {
        return null;
    }

    public abstract WallpaperAsset loadWallpaper(Context context);

    public abstract void launchPicker(Activity activity);

    public boolean matchesPackage(String packageName) {
        return false;
    }

    public boolean isSingleItem() {
        return false;
    }

    public WallpaperInfo getWallpaperInfo() {
        return null;
    }

    public boolean isAppSource() {
        return this instanceof AppWallpaperSource;
    }

    public final int hashCode() {
        String str = this.id;
        // A null id falls back to the identity hash code.
        return str == null ? super.hashCode() : str.hashCode();
    }
}
