package images;

/** The wallpaper module's image loader slot (WallpaperModuleImpl.imageLoader); nothing fills it yet. */
public final class ImageLoader {
}
