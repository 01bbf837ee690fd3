/*
 * LiveWallpaperLoader calls replaceLists for a kept answer, and updateLists on the main thread for
 * a fresh one.
 */
package loader;

import java.util.ArrayList;

/** Gets the loaded wallpaper items and their categories; DispatchHolder fills the live wallpaper lists. */
public interface ListLoadCallback {
    void updateLists(ArrayList items, ArrayList categories);

    void replaceLists(ArrayList items, ArrayList categories);
}
