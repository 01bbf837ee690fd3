/*
 * Static helper only: deliver queues the callback on the main looper, so it runs on a later loop
 * pass even when called from the main thread.
 */
package wallpaperpreview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/** Hands a wallpaper loaded off the main thread to its callback on the main thread. */
public final class WallpaperDelivery {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private WallpaperDelivery() {
    }

    public static void deliver(WallpaperCallback callback, Bitmap bitmap) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onWallpaperLoaded(bitmap));
    }
}
