/*
 * Reduces an icon bitmap to one colour for theming: it counts the opaque, coloured pixels in each
 * hue band and averages the fullest band.
 */
package com.welrovan.os14.launcher;

import android.graphics.Bitmap;
import android.graphics.Color;

/** Colour helpers of the icon theming. */
public final class LauncherUtils {
    /**
     * 36 bands of 10 degrees each cover the hue circle; index 36, one past them, is the grey band.
     */
    static final int HUE_BUCKETS = 36;

    private LauncherUtils() {
    }

    /**
     * The colour an icon shows most: its visible, coloured pixels are grouped by hue in 10-degree
     * steps and the average of the fullest group is returned; an icon with none gives its average.
     */
    public static int findDominantColorByHue(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Each row holds a count and the red, green and blue sums; longs keep the sums of a large
        // bitmap in range.
        long[][] sums = new long[HUE_BUCKETS + 1][4];
        float[] hsv = new float[3];
        for (int pixel : pixels) {
            // Pixels under half alpha (128 of 255) are skipped, so transparent corners don't pull
            // the colour.
            if (Color.alpha(pixel) < 128) continue;
            Color.colorToHSV(pixel, hsv);
            // Greys (little saturation or light) share the last group.
            int bucket = hsv[1] < 0.2f || hsv[2] < 0.2f ? HUE_BUCKETS : Math.min(HUE_BUCKETS - 1, (int) (hsv[0] / 10));
            long[] sum = sums[bucket];
            sum[0]++;
            sum[1] += Color.red(pixel);
            sum[2] += Color.green(pixel);
            sum[3] += Color.blue(pixel);
        }
        int best = HUE_BUCKETS;
        for (int i = 0; i < HUE_BUCKETS; i++) {
            // Only hue bands compete here. A tie keeps the lower hue, since a later band must be
            // strictly fuller, and grey wins only when no hue band has a pixel.
            if (sums[i][0] > 0 && (best == HUE_BUCKETS || sums[i][0] > sums[best][0])) best = i;
        }
        long[] sum = sums[best];
        // A fully transparent bitmap leaves every count at zero, so this return avoids dividing by
        // zero.
        if (sum[0] == 0) return Color.TRANSPARENT;
        return Color.rgb((int) (sum[1] / sum[0]), (int) (sum[2] / sum[0]), (int) (sum[3] / sum[0]));
    }
}
