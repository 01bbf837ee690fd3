/*
 * Receives the packed colour int that ColorSeekbar reports when a touch lifts.
 */
package com.welrovan.os14.launcher.dialog;

/** Told the colour picked on the icon colour sheet's hue and brightness bars. */
public interface ColorPickerHubCallback {
    void onColorSelected(int color);
}
