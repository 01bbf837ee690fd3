/*
 * A Runnable for an executor: it crops a region from an already decoded bitmap and passes the
 * result to a receiver through WallpaperAsset.deliverBitmap.
 */
package asset;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** Cuts the requested region out of a decoded image, off the main thread, and delivers it there. */
public final class CropTask implements Runnable {
    public final Object owner;
    public final BitmapReceiver receiver;
    public final Bitmap bitmap;
    public final Rect rect;

    public CropTask(Object owner, BitmapReceiver receiver, Bitmap bitmap, Rect rect) {
        this.owner = owner;
        this.receiver = receiver;
        this.bitmap = bitmap;
        this.rect = rect;
    }

    @Override
    public void run() {
        // Copies the rect because intersect changes it in place. In a 100x80 image,
        // (50,40)-(150,120) becomes (50,40)-(100,80), a 50x40 crop.
        Rect region = new Rect(this.rect);
        // A region reaching past the image is cut to it; one wholly outside gives no bitmap.
        Bitmap result = region.intersect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight())
                ? Bitmap.createBitmap(this.bitmap, region.left, region.top, region.width(), region.height()) : null;
        WallpaperAsset.deliverBitmap(this.receiver, result);
    }
}
