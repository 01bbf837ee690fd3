package com.android.customization.model.stroke;

/** An icon outline: its width in dp (0 for none) and colour; stored as Gson JSON. */
public final class IconStrokeOption {
    public float width;
    public int color;

    public IconStrokeOption(float width, int color) {
        this.width = width;
        this.color = color;
    }
}
