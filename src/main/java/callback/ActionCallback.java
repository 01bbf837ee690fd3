package callback;

/**
 * One of the callback types androidx.window.embedding.c_2 serves. Its callers reach c_2 through
 * its own class (WallpaperLoadCallback casts to it), so nothing is called through this type.
 */
public interface ActionCallback {
}
