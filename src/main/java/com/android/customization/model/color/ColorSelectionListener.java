package com.android.customization.model.color;

/**
 * Notified when a color is selected.
 */
public interface ColorSelectionListener {
    /**
     * Called with the selected color.
     * @param color is the selected color.
     */
    void onColorSelected(int color);
}
