/*
 * Wraps user-picked colours as a colour option whose package map starts empty, so both the JSON
 * and the thumbnail come from foregroundColors. Both outputs use each entry's first colour. Entry
 * 0 fills the palette key and entry 1 the accent key. Thumbnail swatches take entries by index and
 * reuse the last entry when there are more swatches than entries.
 */
package com.android.customization.model.color;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import picker.PickerOption;
import theme.ThemeStyle;

/** A colour the user picked; its foreground colours go into the theme as palette and accent. */
public final class ColorCustomOption extends ColorOption implements PickerOption {
    /** One colour role (type, e.g. color_source or line_gradient): its colours and gradient stops. */
    public static final class ColorCustomInfo {
        public final String type;
        public int[] colors;
        public final float[] positions;

        public ColorCustomInfo(String type, int[] colors) {
            this(type, colors, null);
        }

        public ColorCustomInfo(String type, int[] colors, float[] positions) {
            this.type = type;
            this.colors = colors;
            this.positions = positions;
        }

        public void setColors(int[] colors) {
            this.colors = colors;
        }
    }

    public final List<ColorCustomInfo> foregroundColors;

    public ColorCustomOption(String title, ThemeStyle style, int index, List<ColorCustomInfo> foregroundColors) {
        super(title, new HashMap(), false, style, index);
        this.foregroundColors = foregroundColors;
    }

    public List<ColorCustomInfo> getForegroundColors() {
        return this.foregroundColors;
    }

    @Override
    public JSONObject getJsonPackages(boolean insideOverlay) {
        JSONObject json = super.getJsonPackages(insideOverlay);
        String[] keys = {"android.theme.customization.system_palette", "android.theme.customization.accent_color"};
        // Stops at the shorter of keys and list, so a single entry writes only the palette key and
        // entries after the second are ignored.
        for (int i = 0; i < keys.length && i < this.foregroundColors.size(); i++) {
            try {
                // Drops the alpha byte and prints six upper-case hex digits: 0xFF1A2B3C becomes
                // "1A2B3C", and 0xFF00000F becomes "00000F".
                json.put(keys[i], String.format("%06X", this.foregroundColors.get(i).colors[0] & 0xFFFFFF));
            } catch (JSONException e) {
                // A failed put is rethrown unchecked, so the method's callers don't need to handle
                // JSONException.
                throw new IllegalStateException(e);
            }
        }
        return json;
    }

    @Override
    public void bindThumbnailTile(View view) {
        for (int i = 0; i < this.mPreviewColorIds.length; i++) {
            ImageView swatch = view.findViewById(this.mPreviewColorIds[i]);
            // SRC_IN tints the drawable with the colour. With two entries and three swatches,
            // swatch 2 reuses entry 1.
            swatch.getDrawable().setColorFilter(this.foregroundColors.get(Math.min(i, this.foregroundColors.size() - 1)).colors[0],
                    PorterDuff.Mode.SRC_IN);
        }
        view.setContentDescription(getContentDescription(view.getContext()));
    }

    @Override
    public String getSource() {
        return "custom";
    }
}
