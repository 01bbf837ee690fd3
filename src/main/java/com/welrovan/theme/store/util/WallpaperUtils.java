/*
 * Helpers around WallpaperManager. They compute a portrait size from the real display, scale and
 * centre-crop a bitmap to a size, set a bitmap on the home or lock screen, and store sizes in the
 * default SharedPreferences. The pieces fit as size, then crop, then set: realSetWallpaper
 * suggests the same dimensions it is given before setting the bitmap.
 */
package com.welrovan.theme.store.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.IOException;

/** Sizes, crops and sets store wallpapers through WallpaperManager. */
public final class WallpaperUtils {
    private WallpaperUtils() {
    }

    /** Twice the portrait screen width, so the home pages can scroll across it, by its height. */
    public static PointF getWallpaperSuggest(Resources resources, WindowManager windowManager) {
        // getRealMetrics includes the system bars, so the size covers the whole panel. min and max
        // make the result portrait in either orientation. Example: 2400 by 1080 gives width 1080
        // and height 2400, which returns 2160 by 2400.
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        int height = Math.max(metrics.widthPixels, metrics.heightPixels);
        return new PointF(width * 2, height);
    }

    /**
     * Scales the bitmap to cover size and cuts the centre out; crop, when given, picks the part of
     * the source to use first.
     */
    public static Bitmap cropWallpaperBitmap(Bitmap bitmap, PointF size, Rect crop) {
        if (crop != null) {
            // The crop must lie inside the bitmap, or createBitmap throws.
            bitmap = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        }
        // Math.max(1, ...) keeps a zero or negative size from reaching createBitmap, which rejects
        // it.
        int width = Math.max(1, (int) size.x), height = Math.max(1, (int) size.y);
        // The larger ratio makes the image cover the target both ways, and the translate then
        // splits the overflow evenly. Example: a 1000 by 1000 image into 2160 by 2400 gives scale
        // 2.4 and an image of 2400 by 2400, shifted by (2160 - 2400) / 2 = -120, so 120 pixels are
        // cut from each side.
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        new Canvas(result).drawBitmap(bitmap, matrix, null);
        return result;
    }

    /** Sets the home screen wallpaper; a failure is logged and dropped. */
    public static void realSetWallpaper(Context context, Bitmap bitmap, PointF size) {
        try {
            // Only IOException is caught, and this form always targets the home screen.
            realSetWallpaper(context, bitmap, size, WallpaperManager.FLAG_SYSTEM);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** which: 1 the home screen (FLAG_SYSTEM), 2 the lock screen (FLAG_LOCK). */
    public static void realSetWallpaper(Context context, Bitmap bitmap, PointF size, int which) throws IOException {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        manager.suggestDesiredDimensions((int) size.x, (int) size.y);
        // A null crop hint uses the whole bitmap, and true allows the wallpaper to be backed up.
        manager.setBitmap(bitmap, null, true, which);
    }

    public static void saveSuggestWallpaperDimension(Context context) {
        PointF size = getWallpaperSuggest(context.getResources(),
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        WallpaperManager.getInstance(context).suggestDesiredDimensions((int) size.x, (int) size.y);
        // Stores the same size under wallpaper_width and wallpaper_height; apply writes it in the
        // background.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("wallpaper_width", (int) size.x).putInt("wallpaper_height", (int) size.y).apply();
    }

    /** Remembers the size a given wallpaper file was set at. */
    public static void saveSpecialSuggestWallpaperDimension(Context context, String path, PointF size) {
        // The key holds the whole path, so each file gets its own entry. The value reads like
        // "2160x2400".
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("wallpaper_size_" + path, (int) size.x + "x" + (int) size.y).apply();
    }

    public static Bitmap getCurrentWallpaper(Context context) {
        // Anything but a BitmapDrawable, including no drawable, gives null.
        Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }
}
