/*
 * Holds icon outline settings as plain public fields; a new instance has no stroke, type 0 and
 * colour 0.
 */
package com.android.customization.model.stroke;

/**
 * The outline the icons get: whether the icon shape is stroked (strokeShape), how (strokeType: 1
 * colourful, 2 unicolour) and in what colour (strokeColor, 0 for the icon's own); stored as Gson JSON.
 */
public final class IconStrokeOption {
    public boolean strokeShape;
    public int strokeType;
    public int strokeColor;
}
