/*
 * A plain data holder for a theme's identity, links, like counts and display flags, with a tags
 * list that starts empty.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One store or installed theme. Serializable because screens pass it as the "theme_data" extra.
 * Store themes come from the theme JSON; likes are keyed by name in ThemeUtils.
 */
public final class ThemeItem implements Serializable {
    public String id;
    public String name;
    public String themeName;
    public String packageName;
    public String onlineId;
    public String previewUrl;
    public String imageUrl;
    public String suffix;
    /** Where an installed theme's wallpaper is copied. */
    public String wallpaperPath;
    public String storeInfo;
    /**
     * likeCount, onlineLikes and localLikes are separate fields, and nothing here keeps them in
     * agreement.
     */
    public int likeCount;
    public int onlineLikes;
    public int localLikes;
    public int count;
    public boolean liked;
    public boolean isFeatured;
    public boolean isLocal;
    public boolean isPrime;
    public boolean showTag;
    public boolean showBadge;
    public ArrayList<String> tags = new ArrayList<>();

    /** Drops what a released adapter no longer shows. */
    public void release() {
        // Clears the list in place, so anyone holding the same tags list also sees it empty.
        tags.clear();
    }
}
