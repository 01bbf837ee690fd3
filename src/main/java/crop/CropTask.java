package crop;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import asset.BitmapReceiver;

/**
 * Cuts the part of a decoded picture inside rect (clipped to the picture), off the UI thread, and
 * hands it to the receiver on the main thread; null when nothing of rect lies in the picture.
 */
public final class CropTask implements Runnable {
    // The callbacks that started the crop.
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
        Bitmap cropped = null;
        Rect area = rect == null ? new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()) : new Rect(rect);
        if (area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            cropped = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
        }
        Bitmap result = cropped;
        new Handler(Looper.getMainLooper()).post(() -> receiver.onBitmapDecoded(result));
    }
}
