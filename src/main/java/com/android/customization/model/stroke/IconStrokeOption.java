package com.android.customization.model.stroke;

/**
 * An icon outline: its width in dp (0 for none) and colour; stored as Gson JSON. The icon colour sheet
 * also sets whether it follows the icon's shape and its type (1 colourful, 2 unicolor).
 */
public final class IconStrokeOption {
    public float width;
    public int color;
    public boolean strokeShape;
    public int strokeType;

    public IconStrokeOption() {
    }

    public IconStrokeOption(float width, int color) {
        this.width = width;
        this.color = color;
    }

    public int getStrokeColor() {
        return color;
    }

    public void setStrokeColor(int strokeColor) {
        color = strokeColor;
    }
}
