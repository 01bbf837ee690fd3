/*
 * A single-method callback that WallpaperDelivery calls from a task posted to the main looper.
 */
package wallpaperpreview;

import android.graphics.Bitmap;

/** Receives the loaded wallpaper on the main thread. */
public interface WallpaperCallback {
    void onWallpaperLoaded(Bitmap bitmap);
}
