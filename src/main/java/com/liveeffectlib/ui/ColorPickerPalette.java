/*
 * Builds a row of eight fixed colour swatches and a final "..." cell, all square at 36 dp. Tapping
 * a swatch passes its colour straight to the fragment's setColor. The "..." cell goes through
 * ClickDispatcher 11 with this palette.
 */
package com.liveeffectlib.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click.ClickDispatcher;
import colorpicker.ColorPickerFragment;

/** Preset colour swatches of a colour setting, then "..." for the full picker. */
public final class ColorPickerPalette extends LinearLayout {
    private static final int[] PRESETS = {0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0, 0xFFFFFFFF, 0xFF000000};
    public final ColorPickerFragment pickerFragment;
    // The "..." swatch, which opens the full picker.
    public final TextView moreView;

    public ColorPickerPalette(Context context, ColorPickerFragment pickerFragment) {
        super(context);
        this.pickerFragment = pickerFragment;
        // 36 dp in pixels: at density 3 each cell is 108 px.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (int color : PRESETS) {
            View swatch = new View(context);
            swatch.setBackground(new ColorDrawable(color));
            // Each lambda captures its own loop colour, so every swatch sets the colour it shows.
            swatch.setOnClickListener(v -> pickerFragment.setColor(color));
            addView(swatch, new LayoutParams(size, size));
        }
        moreView = new TextView(context);
        moreView.setText("...");
        moreView.setGravity(android.view.Gravity.CENTER);
        moreView.setOnClickListener(new ClickDispatcher(this, 11));
        addView(moreView, new LayoutParams(size, size));
    }
}
