/*
 * Holds a palette color and the number of pixels it stands for. Its HSL values are computed on the
 * first request and cached for every later call.
 */
package app.palette;

import android.graphics.Color;

/** A palette swatch: a color, how many pixels it stands for, and its HSL values. */
public final class Swatch {
    public final int rgb;
    public final int population;
    private float[] hsl;

    public Swatch(int color, int population) {
        this.rgb = color;
        this.population = population;
    }

    public Swatch(int red, int green, int blue, int population) {
        // Color.rgb sets alpha to 255, so (255, 0, 0) gives 0xFFFF0000.
        this(Color.rgb(red, green, blue), population);
    }

    public float[] getHsl() {
        // The same array is returned on every call, so a caller that writes into it changes the
        // cached values.
        if (hsl == null) {
            hsl = new float[3];
            common.ListUtils.rgbToHsl(Color.red(rgb), Color.green(rgb), Color.blue(rgb), hsl);
        }
        return hsl;
    }
}
