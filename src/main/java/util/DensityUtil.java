/*
 * Static checks computed from the system resources or the given context. isTablet is computed
 * once, when the class loads.
 */
package util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Screen and network helpers of the theme store. */
public final class DensityUtil {
    /** A screen at least 600 dp wide on its shorter side counts as a tablet. */
    public static boolean isTablet = Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;

    private DensityUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dpToPx(Context context, float dp) {
        // Rounded to the nearest pixel: 10 dp at density 2.75 gives 27.5, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The status bar's height in pixels, 0 when the system names none. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own dimen by name; an id of 0 means no such resource exists.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
