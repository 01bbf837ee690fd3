/*
 * A contract for an image source of known width and height that decodes one rectangle at a time
 * into a bitmap, and can be released.
 */
package decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/** Decodes parts of a large image; DispatchHolder hands on to a BitmapRegionDecoder. */
public interface RegionDecoder {
    int getWidth();

    int getHeight();

    Bitmap decodeRegionBitmap(Rect rect, BitmapFactory.Options options);

    /** Called when the decoder is no longer needed. */
    void onRelease();
}
