/*
 * A plain Serializable data holder for names, remote and local image locations, a like count and
 * flag, and a tags list. The tags list starts empty, so it is never null on a new instance.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

/** One store wallpaper, passed to WallpaperSetActivity as the "wallpaper_data" extra. */
public final class WallpaperData implements Serializable {
    public String id;
    public String name;
    public String url;
    public String thumbUrl;
    public String thumbPath;
    /** The downloaded copy the set screen opens; url when that is a file already. */
    public String path;
    public int likeCount;
    public boolean liked;
    public ArrayList<String> tags = new ArrayList<>();
}
