/*
 * Implemented by ColorPickerLayout, which ColorPickerView tells of every pick.
 */
package com.liveeffectlib.colorpicker;

/** Told the colour a ColorPickerDialog ends with, or that it was cancelled. */
public interface ColorChangeListener {
    void setColor(int color);

    void onCancel();
}
