/*
 * The default colour choice: an empty package map and no style, with the default flag set so its
 * stored JSON is always empty.
 */
package com.android.customization.model.color;

import android.view.View;

import java.util.HashMap;

/** The "no theme colour" choice: applying it alone only turns the overlay off. */
public final class DefaultColorOption extends ColorOption {
    public DefaultColorOption(String title, int index) {
        // Passes a null ThemeStyle, so getStyle returns null for this option.
        super(title, new HashMap(), true, null, index);
    }

    @Override
    public void bindThumbnailTile(View view) {
        // Sets only the accessibility label, with no swatches.
        view.setContentDescription(getContentDescription(view.getContext()));
    }

    @Override
    public String getSource() {
        return "preset";
    }
}
