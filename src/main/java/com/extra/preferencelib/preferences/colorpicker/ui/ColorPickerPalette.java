/*
 * Rebuilds a vertical stack of horizontal rows on each drawPalette call, with one square swatch
 * per colour and a final "..." cell, starting a new row every columns cells. A tapped colour goes
 * to paletteListener, and the "..." cell goes through ActionClickListener2 with kind 12.
 */
package com.extra.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import app.click.ActionClickListener2;

/** A colour setting's swatches in rows of columns, the selected one ticked, then "..." for more colours. */
public final class ColorPickerPalette extends LinearLayout {
    public interface PaletteListener {
        void onColorSelected(int color);

        void onMoreColors();
    }

    public PaletteListener paletteListener;
    private final int columns;
    private final int swatchSize;

    /** size 0 is the large swatch, any other the small one. */
    public ColorPickerPalette(Context context, int columns, int size) {
        super(context);
        setOrientation(VERTICAL);
        this.columns = columns;
        // The side is converted from dp to pixels: at density 2, size 0 gives 96 px and any other
        // size 64 px.
        swatchSize = (int) ((size == 0 ? 48 : 32) * getResources().getDisplayMetrics().density);
    }

    public void drawPalette(int selectedColor, int[] colors) {
        removeAllViews();
        LinearLayout row = null;
        // The loop runs one past the last colour so that the extra cell is the "..." one. With 5
        // colours and 4 columns, cells 0 to 3 fill row one, and cell 4 and the "..." cell fill row
        // two.
        for (int i = 0; i <= colors.length; i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            TextView swatch = new TextView(getContext());
            swatch.setGravity(Gravity.CENTER);
            if (i == colors.length) {
                swatch.setText("...");
                swatch.setOnClickListener(new ActionClickListener2(this, 12));
            } else {
                int color = colors[i];
                swatch.setBackgroundColor(color);
                // The tick is black on light colours and white on dark ones, split at a luminance
                // of one half.
                swatch.setTextColor(ColorUtils.calculateLuminance(color) > 0.5 ? Color.BLACK : Color.WHITE);
                if (color == selectedColor) {
                    swatch.setText("\u2713");
                }
                swatch.setOnClickListener(v -> paletteListener.onColorSelected(color));
            }
            row.addView(swatch, new LayoutParams(swatchSize, swatchSize));
        }
    }
}
