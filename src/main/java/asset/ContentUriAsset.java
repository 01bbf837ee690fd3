/*
 * Loads a URI's image through the content resolver, decoding the whole stream at once.
 */
package asset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/** An image behind a content (or android.resource) URI, such as a gallery photo. */
public final class ContentUriAsset extends WallpaperAsset {
    public final Context context;
    public final Uri uri;

    public ContentUriAsset(Context context, Uri uri) {
        // Keeps the application context, so the asset holds no activity and can decode when given
        // a null argument.
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    @Override
    public Bitmap loadBitmap(Context unused) {
        try (InputStream in = this.context.getContentResolver().openInputStream(this.uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // Any exception while opening or decoding gives null, and the stream is still closed.
            return null;
        }
    }
}
