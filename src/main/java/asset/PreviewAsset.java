/*
 * Wraps a bitmap already in memory as a wallpaper asset.
 */
package asset;

import android.content.Context;
import android.graphics.Bitmap;

/** An image already in memory, such as a collection's preview. */
public final class PreviewAsset extends WallpaperAsset {
    public final Bitmap bitmap;

    public PreviewAsset(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap loadBitmap(Context context) {
        // Returns the same instance every time and ignores the context.
        return this.bitmap;
    }
}
