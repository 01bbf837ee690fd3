/*
 * Each method paints one bar white and ORs the matching light flag into the current flags, so
 * other visibility bits stay set.
 */
package util;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** The light editor screens' system bars: white, with dark icons. */
public final class WindowUtils {
    private WindowUtils() {
    }

    public static void applyStatusBarStyle(Window window) {
        window.setStatusBarColor(Color.WHITE);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void applyNavigationBarStyle(Window window) {
        window.setNavigationBarColor(Color.WHITE);
        View decor = window.getDecorView();
        // Without the light flag, light icons would be hard to see on the white bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
