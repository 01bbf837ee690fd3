/*
 * Holds one app-wide accent colour, parsed once from hex when the class loads.
 */
package app.theme;

import android.graphics.Color;

public abstract class AccentColors {
    public static final int accentColor = Color.parseColor("#3faaef");
}
