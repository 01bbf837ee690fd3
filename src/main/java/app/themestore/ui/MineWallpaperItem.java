/*
 * Plain record of one user wallpaper; path names the image file the grid loads.
 */
package app.themestore.ui;

public final class MineWallpaperItem {
    public String path;
    public String title;
    public String url;
}
