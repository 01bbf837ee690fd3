/*
 * The base of the wallpaper image sources: subclasses implement only loadBitmap. The shared
 * methods run it on one cached thread pool and post sizes, scaled copies or cropped regions back
 * through a main-looper Handler. Every path decodes the full image first, so each call costs one
 * full decode plus any scale or crop.
 */
package asset;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import image.ImageSource;

/**
 * An image a wallpaper is made from. Decoding runs on decodeExecutor and results arrive on the main
 * thread.
 */
public abstract class WallpaperAsset implements ImageSource {
    /**
     * The pool is shared by all assets; a cached pool starts threads as needed and reuses idle
     * ones, so calls don't queue behind each other.
     */
    public static final ExecutorService decodeExecutor = Executors.newCachedThreadPool();

    /** Hands the bitmap (null on failure) to the receiver on the main thread. */
    public static void deliverBitmap(BitmapReceiver receiver, Bitmap bitmap) {
        new Handler(Looper.getMainLooper()).post(() -> receiver.onBitmapDecoded(bitmap));
    }

    /** The full image, decoded on the calling thread; null when it can't be read. */
    public abstract Bitmap loadBitmap(Context context);

    public void decodeRawDimensions(Activity activity, DimensionsReceiver receiver) {
        Context context = activity.getApplicationContext();
        decodeExecutor.execute(() -> {
            Bitmap bitmap = loadBitmap(context);
            Point size = bitmap == null ? null : new Point(bitmap.getWidth(), bitmap.getHeight());
            new Handler(Looper.getMainLooper()).post(() -> receiver.onRawSizeAvailable(size));
        });
    }

    /** The raw size, read on the calling thread (e_2 kind 17); null when it can't be read. */
    @Override
    public Point readDimensions() {
        // Decodes the whole image just to read its size, on the caller's thread.
        Bitmap bitmap = loadBitmap(null);
        return bitmap == null ? null : new Point(bitmap.getWidth(), bitmap.getHeight());
    }

    /** Decodes the image scaled down to just cover width x height, or null. */
    public void load(int width, int height, BitmapReceiver receiver) {
        decodeExecutor.execute(() -> {
            Bitmap full = loadBitmap(null);
            Bitmap result = full;
            if (full != null) {
                // The larger ratio makes the result cover both sides. 4000x3000 into 1080x1920
                // gives 0.27 and 0.64, so the scale is 0.64 and the result is 2560x1920.
                float scale = Math.max((float) width / full.getWidth(), (float) height / full.getHeight());
                // A ratio of 1 or more returns the full bitmap unscaled, so images are never
                // enlarged.
                if (scale < 1f) {
                    result = Bitmap.createScaledBitmap(full, Math.max(1, Math.round(full.getWidth() * scale)),
                            Math.max(1, Math.round(full.getHeight() * scale)), true);
                }
            }
            deliverBitmap(receiver, result);
        });
    }

    /** Decodes the rect of the raw image, scaled to width x height. */
    public void decodeBitmapRegion(Rect rect, int width, int height, boolean thumbnail, BitmapReceiver receiver) {
        decodeExecutor.execute(() -> {
            // Assets that need a context keep their own.
            Bitmap full = loadBitmap(null);
            Bitmap region = null;
            if (full != null) {
                Rect r = new Rect(rect);
                // A rect wholly outside the image delivers null.
                if (r.intersect(0, 0, full.getWidth(), full.getHeight())) {
                    // The clipped region is stretched to exactly width x height, so its aspect
                    // ratio can change.
                    region = Bitmap.createScaledBitmap(
                            Bitmap.createBitmap(full, r.left, r.top, r.width(), r.height()), width, height, true);
                }
            }
            Bitmap result = region;
            new Handler(Looper.getMainLooper()).post(() -> receiver.onBitmapDecoded(result));
        });
    }
}
