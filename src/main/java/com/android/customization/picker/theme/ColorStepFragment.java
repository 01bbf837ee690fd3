/*
 * Shows one square swatch per colour of the color_basic_colors array in a horizontal row. The
 * picked swatch is fully opaque and the rest are at 0.35. The pick starts from the accent value
 * already in the activity's shared builder, else from the array's first colour. A tap changes only
 * selection and the opacities; the builder gets the pick only through applyTo.
 */
package com.android.customization.picker.theme;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrovan.os14.launcher.R;

import support.CustomTheme;

/** The custom theme's colour step: a row of the basic colours, the chosen one shown opaque. */
public final class ColorStepFragment extends CustomThemeStepFragment {
    /** The theme-colour setting the step writes. */
    static final String KEY = "android.theme.customization.accent_color";

    /** The chosen colour; written into the theme being built when the step is left. */
    public static final class Selection {
        public int color;

        public void applyTo(CustomTheme.Builder builder) {
            // Written as eight upper-case hex digits including alpha; opaque red 0xFFFF0000 is a
            // negative int and formats by its 32 bits as "FFFF0000".
            builder.packages.put(KEY, String.format("%08X", this.color));
        }
    }

    /**
     * Public so the activity can call applyTo on it; it is only a field of this fragment, and a
     * new fragment starts with colour 0 until its view is built.
     */
    public final Selection selection = new Selection();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(requireContext());
        // 48dp converted to pixels, e.g. 144 at density 3, and used for both width and height.
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        TypedArray colors = getResources().obtainTypedArray(R.array.color_basic_colors);
        String current = builder().packages.get(KEY);
        // Parsed as a long because "FFFF0000" overflows Integer.parseInt; the int cast keeps the
        // low 32 bits, giving back 0xFFFF0000.
        this.selection.color = current != null ? (int) Long.parseLong(current, 16) : colors.getColor(0, 0);
        for (int i = 0; i < colors.length(); i++) {
            int color = colors.getColor(i, 0);
            View swatch = new View(requireContext());
            swatch.setBackgroundColor(color);
            swatch.setContentDescription(String.format("#%08X", color));
            // Exact int match, so a stored colour that is not in the array leaves every swatch
            // dimmed.
            swatch.setAlpha(color == this.selection.color ? 1f : 0.35f);
            swatch.setOnClickListener(v -> {
                this.selection.color = color;
                // Dims every child but the tapped view; the row holds only swatches, so all of
                // them take part.
                for (int j = 0; j < row.getChildCount(); j++) row.getChildAt(j).setAlpha(row.getChildAt(j) == v ? 1f : 0.35f);
            });
            row.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        // Safe to release here because each swatch's closure holds its colour as a plain int.
        colors.recycle();
        return row;
    }
}
