package app.wallpaper.recommend;

/** The page's activity, which opens a wallpaper's preview for its sections. */
public interface WallpaperPreviewNavigator {
}
