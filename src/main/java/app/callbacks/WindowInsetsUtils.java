/*
 * Small static helpers for window insets: two return new insets with the left or right system
 * inset set to zero, one detaches a view's insets listener, and one pushes insets through a view's
 * dispatch.
 */
package app.callbacks;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsUtils {
    public static WindowInsets withoutLeftInset(WindowInsets wi, int top, int right, int bottom) {
        return wi.replaceSystemWindowInsets(0, top, right, bottom);
    }

    public static WindowInsets withoutRightInset(WindowInsets wi, int left, int top, int bottom) {
        return wi.replaceSystemWindowInsets(left, top, 0, bottom);
    }

    public static void clearInsetsListener(View view) {
        view.setOnApplyWindowInsetsListener(null);
    }

    public static void dispatchInsets(View view, WindowInsets windowInsets) {
        view.dispatchApplyWindowInsets(windowInsets);
    }
}
