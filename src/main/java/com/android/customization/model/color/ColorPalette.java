/*
 * Final palette source type constructed from a main and a secondary color array.
 */
package com.android.customization.model.color;

public final class ColorPalette implements PaletteSource {

    public ColorPalette(int[] main, int[] secondary) {
    }

}
