/*
 * Static accessors over one preferences file. Each key is the style id followed by a fixed suffix,
 * so style 3's pattern is stored under "3free_style_pattern". Writes use apply, so they return
 * before reaching disk. Reads give "" for a missing pattern and "circle" for a missing shape.
 */
package freestyle;

import android.content.Context;
import android.content.SharedPreferences;

/** A free style's saved settings, in "free_style_share_pre" under keys that start with the style id. */
public final class FreeStyleHelper {
    public static final String PREFS = "free_style_share_pre";

    private FreeStyleHelper() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS);
    }

    /** The grid's marked cells as JSON; "" when the style has none. */
    public static void savePattern(Context context, int styleId, String pattern) {
        prefs(context).edit().putString(styleId + "free_style_pattern", pattern).apply();
    }

    /**
     * Note the argument order: styleId comes before context here, unlike the other methods.
     */
    public static void saveShape(int styleId, Context context, String shape) {
        prefs(context).edit().putString(styleId + "free_style_shape", shape).apply();
    }

    public static String getPattern(Context context, int styleId) {
        return prefs(context).getString(styleId + "free_style_pattern", "");
    }

    public static String getShape(Context context, int styleId) {
        return prefs(context).getString(styleId + "free_style_shape", "circle");
    }
}
