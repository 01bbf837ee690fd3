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

/**
 * An image a wallpaper is made from. Decoding runs on decodeExecutor and results arrive on the main
 * thread.
 */
public abstract class WallpaperAsset {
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

    /** Decodes the rect of the raw image, scaled to width x height. */
    public void decodeBitmapRegion(Rect rect, int width, int height, boolean thumbnail, BitmapReceiver receiver) {
        decodeExecutor.execute(() -> {
            // Assets that need a context keep their own.
            Bitmap full = loadBitmap(null);
            Bitmap region = null;
            if (full != null) {
                Rect r = new Rect(rect);
                if (r.intersect(0, 0, full.getWidth(), full.getHeight())) {
                    region = Bitmap.createScaledBitmap(
                            Bitmap.createBitmap(full, r.left, r.top, r.width(), r.height()), width, height, true);
                }
            }
            Bitmap result = region;
            new Handler(Looper.getMainLooper()).post(() -> receiver.onBitmapDecoded(result));
        });
    }
}
