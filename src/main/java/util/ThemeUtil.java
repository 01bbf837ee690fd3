/*
 * A mutable set of preview settings. With load false it keeps the field defaults; with load true
 * it reads them from the preferences file PrefsEditor names.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import app.graphics.AdaptiveIconShape;
import prefs.PrefsEditor;

/**
 * How the theme preview draws its icons. Loaded, it starts from the settings the last applied
 * theme saved (ActionClickListener's apply writes these keys back).
 */
public final class ThemeUtil {
    public float scale = 1.0f;
    public float iconScale = 1.0f;
    public int iconOffset;
    public boolean defaultIcons;
    public int iconThemeMatch;
    public boolean strokeColorAutoFit;
    public int strokeColor;
    /** Only the first entry is read: whether the shape is cut on every icon, the theme's own too. */
    public final Boolean[] shapeAdapterAll = {false};
    public AdaptiveIconShape iconShape = AdaptiveIconShape.NONE;

    public ThemeUtil(Context context, boolean load) {
        if (!load) {
            return;
        }
        // Keys missing from the file fall back to the same values the fields start with. A file
        // with none of them leaves scale 1.0, colour 0, both flags false and shape NONE.
        SharedPreferences prefs = context.getSharedPreferences(PrefsEditor.getPrefName(context), Context.MODE_PRIVATE);
        scale = prefs.getFloat("theme_content_size_scale", 1.0f);
        iconThemeMatch = prefs.getInt("icon_theme_match", 0);
        strokeColorAutoFit = prefs.getBoolean("shape_stroke_color_auto_fit", false);
        strokeColor = prefs.getInt("shape_stroke_color", 0);
        shapeAdapterAll[0] = prefs.getBoolean("icon_shape_adapter_all_fpp", false);
        for (AdaptiveIconShape shape : AdaptiveIconShape.values()) {
            // Matching ignores case, so a lower-case saved name still selects its constant. An
            // unknown or missing name leaves NONE.
            if (shape.name().equalsIgnoreCase(prefs.getString("theme_icon_shape", ""))) {
                iconShape = shape;
            }
        }
    }

    public void setIconShape(AdaptiveIconShape shape) {
        iconShape = shape;
    }
}
