/*
 * Called on the main thread by WallpaperAsset.decodeRawDimensions.
 */
package asset;

import android.graphics.Point;

/** Receives an image's raw size, or null when it could not be read. */
public interface DimensionsReceiver {
    void onRawSizeAvailable(Point size);
}
