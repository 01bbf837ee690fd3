/*
 * Blurs the system wallpaper cheaply by shrinking it and scaling it back up with filtering, and
 * keeps the result and its width for views that draw it. The constructor builds the copy at once;
 * calling updateWallpaper again rebuilds it from whatever the system returns then.
 */
package blur;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.util.ArrayList;

/**
 * Keeps a blurred copy of the system wallpaper; the workspace moves offsetX as the pages scroll and
 * tells each listener.
 */
public final class BlurWallpaperProvider {
    // Scaling down by this factor and back up again blurs the copy.
    private static final int BLUR_SCALE = 8;

    public final DisplayMetrics displayMetrics;
    public final ArrayList<OffsetListener> listeners = new ArrayList<>();
    public Bitmap wallpaper;
    public int wallpaperWidth;
    public float offsetX;

    public BlurWallpaperProvider(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
        updateWallpaper(context);
    }

    public void updateWallpaper(Context context) {
        Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
        // Only bitmap wallpapers are handled: any other drawable, or none at all, leaves wallpaper
        // null and wallpaperWidth as it was.
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            wallpaper = null;
            return;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        // Example: a 1080x2340 source shrinks to 135x292 (integer division by 8) and is stretched
        // back to 1080x2340; max(1, ...) keeps a source under 8 pixels on a side from asking for a
        // zero size.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / BLUR_SCALE),
                Math.max(1, source.getHeight() / BLUR_SCALE), true);
        wallpaper = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        wallpaperWidth = wallpaper.getWidth();
    }
}
