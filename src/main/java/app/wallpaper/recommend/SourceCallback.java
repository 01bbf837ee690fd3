/*
 * Lets a listener react to a refresh and to the choice of a wallpaper source.
 */
package app.wallpaper.recommend;

public interface SourceCallback {
    void onRefresh();
    void onSourceSelected(WallpaperSource wallpaperSource);
}
