/*
 * Builds a color histogram from an ARGB pixel array. Each pixel is snapped to fully opaque or to
 * 0, and the array is sorted so that equal values form runs. Each run becomes one entry in colors,
 * with its length in counts. The two arrays are parallel, and both have distinctCount as their
 * length.
 */
package app.palette;

import android.graphics.Color;

import java.util.Arrays;

public final class ColorHistogram {
    public final int distinctCount;
    public final int[] colors;
    public final int[] counts;

    public ColorHistogram(int[] pixels) {
        // Maps alpha in the caller's array first (as below), then sorts it in place, so pixels
        // that map to the same color end up adjacent.
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.alpha(pixels[i]) > 208 ? pixels[i] | 0xFF000000 : 0;
        }
        // Sorting compares signed ints, so opaque colors (high bit set) come before 0: [0,
        // 0xFFFF0000, 0xFFFF0000] sorts to [0xFFFF0000, 0xFFFF0000, 0].
        Arrays.sort(pixels);
        int distinct;
        // distinctCount counts the mapped values.
        if (pixels.length < 2) {
            // Empty input gives empty colors and counts arrays.
            distinct = pixels.length;
        } else {
            int previous = pixels[0];
            distinct = 1;

            for (int i = 1; i < pixels.length; ++i) {
                int pixel = pixels[i];
                if (pixel != previous) {
                    ++distinct;
                    previous = pixel;
                }
            }
        }

        distinctCount = distinct;
        int[] colors = new int[distinctCount];
        this.colors = colors;
        int[] counts = new int[distinctCount];
        this.counts = counts;
        if (pixels.length != 0) {
            int currentColor;
            int first = pixels[0];
            // Pixels with alpha above 208 become fully opaque, the rest become 0.
            if (Color.alpha(first) > 208) {
                currentColor = first & 16777215 | -16777216;
            } else {
                currentColor = 0;
            }

            this.colors[0] = currentColor;
            this.counts[0] = 1;
            if (pixels.length != 1) {
                int index = 0;
                int position = 1;

                while (position < pixels.length) {
                    // Values are already mapped, so this second mapping leaves them unchanged and
                    // a new index starts exactly where the sorted value changes, which keeps index
                    // below distinctCount. For the sorted example above, colors becomes
                    // [0xFFFF0000, 0] and counts becomes [2, 1].
                    int targetAlpha = pixels[position];
                    if (Color.alpha(targetAlpha) > 208) {
                        targetAlpha = targetAlpha & 16777215 | -16777216;
                    } else {
                        targetAlpha = 0;
                    }

                    if (targetAlpha == currentColor) {
                        this.counts[index] += 1;
                    } else {
                        currentColor = targetAlpha;
                        index += 1;

                        this.colors[index] = targetAlpha;
                        this.counts[index] = 1;
                    }

                    ++position;
                }
            }
        }
    }
}
