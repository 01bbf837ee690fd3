/*
 * Computes wallpaper crop rectangles. cropScale gives the cover scale, and centerCropRect uses it
 * to pick a centred region in raw pixels. visibleCropRect picks an offset region in scaled pixels,
 * clamped to the image.
 */
package util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;

/** Crop geometry for applying a wallpaper that fills the display. */
public final class CropUtils {
    private CropUtils() {
    }

    /** The scale at which the raw image just covers the display. */
    public static float cropScale(Point raw, Point display) {
        // The larger ratio wins so that both sides cover. A 1000x2000 image on a 1080x1920 display
        // gives max(1.08, 0.96) = 1.08.
        return Math.max((float) display.x / raw.x, (float) display.y / raw.y);
    }

    /** The centred part of the raw image, in raw pixels, that covers the display at cropScale. */
    public static Rect centerCropRect(Point raw, Point display) {
        float scale = cropScale(raw, display);
        // Continuing that example: width is min(1000, round(1080/1.08)) = 1000 and height is
        // min(2000, round(1920/1.08)) = 1778. The rect is then 0,111 to 1000,1889.
        int width = Math.min(raw.x, Math.round(display.x / scale));
        int height = Math.min(raw.y, Math.round(display.y / scale));
        int left = (raw.x - width) / 2;
        int top = (raw.y - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /** The area apps draw in, bars left out. */
    public static Point screenSize(Resources resources, Display display) {
        return new Point(resources.getDisplayMetrics().widthPixels, resources.getDisplayMetrics().heightPixels);
    }

    /**
     * The crop in scaled pixels: the display-sized area at the offset, widened to the screen size
     * where that is larger, kept inside the scaled image.
     */
    public static Rect visibleCropRect(Context context, float scale, Point raw, Point screen, Point display, int offsetX, int offsetY) {
        int width = Math.min(Math.max(screen.x, display.x), (int) (raw.x * scale));
        int height = Math.min(Math.max(screen.y, display.y), (int) (raw.y * scale));
        // The offset shifts the area from centre, then is clamped to 0..scaledWidth-width, so the
        // rect never leaves the scaled image.
        int left = Math.max(0, Math.min(offsetX + (display.x - width) / 2, (int) (raw.x * scale) - width));
        int top = Math.max(0, Math.min(offsetY + (display.y - height) / 2, (int) (raw.y * scale) - height));
        return new Rect(left, top, left + width, top + height);
    }
}
