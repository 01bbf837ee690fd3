package com.android.customization.model.color;

/** A source of palette colours for the colour options. */
public interface PaletteSource {
}
