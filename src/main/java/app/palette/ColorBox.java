/*
 * Holds one box of a median-cut color quantizer: an inclusive index range into the quantizer's
 * color array, plus the lowest and highest value of each RGB channel over that range. The
 * constructor fits the bounds at once. Whenever upperIndex changes, fitBounds must be called
 * again, or the volume describes the old range.
 */
package app.palette;

import android.graphics.Color;

/** One box of the median cut: a run of the quantizer's colors and the bounds of their components. */
public final class ColorBox {
    public final ColorQuantizer quantizer;
    public final int lowerIndex;
    public int upperIndex;
    public int minRed, maxRed, minGreen, maxGreen, minBlue, maxBlue;

    public ColorBox(ColorQuantizer quantizer, int lowerIndex, int upperIndex) {
        this.quantizer = quantizer;
        this.lowerIndex = lowerIndex;
        this.upperIndex = upperIndex;
        fitBounds();
    }

    /**
     * Each side counts both of its ends, so a single color has volume 1. For example, red 10..19,
     * green 0..0 and blue 5..6 give 10*1*2 = 20.
     */
    public int getVolume() {
        return (maxRed - minRed + 1) * (maxGreen - minGreen + 1) * (maxBlue - minBlue + 1);
    }

    /** Shrinks the bounds to the colors now in the box. */
    public void fitBounds() {
        // Starting each bound at the opposite extreme lets the first color set all six bounds. An
        // empty range, where upper is below lower, leaves min at 255 and max at 0.
        minRed = minGreen = minBlue = 255;
        maxRed = maxGreen = maxBlue = 0;
        for (int i = lowerIndex; i <= upperIndex; i++) {
            int color = quantizer.colors[i];
            minRed = Math.min(minRed, Color.red(color));
            maxRed = Math.max(maxRed, Color.red(color));
            minGreen = Math.min(minGreen, Color.green(color));
            maxGreen = Math.max(maxGreen, Color.green(color));
            minBlue = Math.min(minBlue, Color.blue(color));
            maxBlue = Math.max(maxBlue, Color.blue(color));
        }
    }
}
