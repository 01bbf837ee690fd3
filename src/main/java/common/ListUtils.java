/*
 * Static helpers that hold no state. One converts RGB components to HSL through AndroidX
 * ColorUtils. The other reads an integer limit from the app's resources.
 */
package common;

import android.content.Context;

import androidx.core.graphics.ColorUtils;

import com.welrovan.os14.launcher.R;

/** Small shared helpers: the color conversion the palette uses, the icon-back selection limit. */
public final class ListUtils {
    private ListUtils() {
    }

    /** Hue in [0, 360), saturation and lightness in [0, 1]. */
    public static void rgbToHsl(int red, int green, int blue, float[] hsl) {
        // The caller passes an array of at least three slots, which is filled in place.
        ColorUtils.RGBToHSL(red, green, blue, hsl);
    }

    /** How many icon backs may be picked at once. */
    public static int getMaxSelection(Context context) {
        return context.getResources().getInteger(R.integer.icon_back_max_selection);
    }
}
