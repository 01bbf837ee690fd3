package common;

import androidx.core.graphics.ColorUtils;

/** Small shared helpers; here the color conversion the palette uses. */
public final class ListUtils {
    private ListUtils() {
    }

    /** Hue in [0, 360), saturation and lightness in [0, 1]. */
    public static void rgbToHsl(int red, int green, int blue, float[] hsl) {
        ColorUtils.RGBToHSL(red, green, blue, hsl);
    }
}
