/*
 * An immutable pair of a load status and a bitmap. In CropTask's results, the bitmap is null
 * exactly when the status is 1.
 */
package crop;

import android.graphics.Bitmap;

/** What a CropTask loaded: status 2 with the image, 1 when it couldn't be read. */
public final class CropResult {
    public final int status;
    public final Bitmap bitmap;

    public CropResult(int status, Bitmap bitmap) {
        this.status = status;
        this.bitmap = bitmap;
    }
}
