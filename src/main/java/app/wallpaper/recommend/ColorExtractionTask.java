/*
 * Computes a wallpaper's colour state for use as a Callable task. It reuses the state cached on
 * the WallpaperInfo when that state has colours and nonzero flags. Otherwise it loads the
 * wallpaper's bitmap, extracts colours from it and caches the result. When no bitmap loads, it
 * builds a fallback state from colour 0 and does not cache it. Synchronising on the WallpaperInfo
 * makes concurrent tasks for one wallpaper run one at a time.
 */
package app.wallpaper.recommend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.util.WallpaperColorWrap;

import java.util.concurrent.Callable;


public final class ColorExtractionTask implements Callable {
    public final WallpaperInfo wallpaperInfo;
    public final Context context;

    public ColorExtractionTask(Context context, WallpaperInfo wallpaperInfo) {
        this.wallpaperInfo = wallpaperInfo;
        this.context = context;
    }

    @Override
    public final Object call() {
        ColorState colorState;
        WallpaperInfo wallpaperInfo = this.wallpaperInfo;
        Context context = this.context;
        synchronized (wallpaperInfo) {
            ColorState current = wallpaperInfo.colorState;
            // Zero flags count as not yet computed, so a cached state whose hints are 0 is
            // recomputed on every call.
            if (current.colors != null && current.flags.intValue() != 0) {
                colorState = wallpaperInfo.colorState;
            } else {
                Bitmap bitmap = wallpaperInfo.getAsset(context).loadBitmap(context);
                if (bitmap == null) {
                    // Fallback colors without a bitmap; not cached on the wallpaper
                    Color color = Color.valueOf(0);
                    int argb = color.toArgb();
                    WallpaperColorWrap colorWrap = new WallpaperColorWrap(argb, -123456, -123456, 0);
                    float[] hsv = new float[3];
                    Color.colorToHSV(color.toArgb(), hsv);
                    // Colour 0 has an HSV value of 0, which is below 0.3, so bit 2 is OR-ed into
                    // the hints.
                    if (hsv[2] < 0.3f) {
                        colorWrap.hints = 2 | colorWrap.hints;
                    }
                    colorState = new ColorState(colorWrap, 0);
                } else {
                    colorState = wallpaperInfo.colorState = new ColorState(WallpaperColorWrap.fromBitmap(bitmap));
                }
            }
        }
        return colorState;
    }
}
