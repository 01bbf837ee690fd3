/*
 * Describes one selectable theme colour as immutable public fields: a title, overlay package
 * values keyed by category, a default flag, a ThemeStyle and a list index. Subclasses supply the
 * tile binding and the source string. getJsonPackages is what turns the packages into the stored
 * JSON form.
 */
package com.android.customization.model.color;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import java.util.HashMap;

import com.welrovan.os14.launcher.R;

import theme.ThemeStyle;

/**
 * A theme-colour choice: the overlay packages it applies by category, its style and its place in
 * its list. Its tile shows preview swatches in the views of mPreviewColorIds.
 */
public abstract class ColorOption {
    /**
     * Shown to the user and used as the default content description.
     */
    public final String title;
    /**
     * Category-to-value map stored as given, without a copy; it may be null, which getJsonPackages
     * treats like the default option.
     */
    public final HashMap<String, String> packages;
    public final boolean isDefault;
    public final ThemeStyle style;
    public final int index;
    /**
     * Four swatch view ids, in order, that a tile fills with preview colours.
     */
    public final int[] mPreviewColorIds = {R.id.color_preview_0, R.id.color_preview_1, R.id.color_preview_2, R.id.color_preview_3};

    public ColorOption(String title, HashMap packages, boolean isDefault, ThemeStyle style, int index) {
        this.title = title;
        this.packages = packages;
        this.isDefault = isDefault;
        this.style = style;
        this.index = index;
    }

    public abstract void bindThumbnailTile(View view);

    /** The title, unless the option's tile says otherwise. */
    public CharSequence getContentDescription(Context context) {
        return this.title;
    }

    public int getLayoutResId() {
        return R.layout.color_option_tile;
    }

    public abstract String getSource();

    public int getIndex() {
        return this.index;
    }

    public ThemeStyle getStyle() {
        return this.style;
    }

    /** The overlay packages as the JSON the theme setting stores; empty for the default option. */
    public JSONObject getJsonPackages(boolean insideOverlay) {
        // Both the default flag and a null map give an empty object; otherwise each category key
        // maps to its value, e.g. {"android.theme.customization.accent_color": "3366CC"}.
        return this.isDefault || this.packages == null ? new JSONObject() : new JSONObject(this.packages);
    }
}
