/*
 * Screen metrics read once at class load, plus emptiness checks that accept null.
 */
package util;

import android.content.res.Resources;

import java.util.Collection;
import java.util.Map;

public final class ListUtils {
    /** The screen's width in pixels and its density, which the store grids size their cells by. */
    public static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    private ListUtils() {
    }

    public static boolean isNotEmpty(Collection<?> list) {
        // A null collection counts as empty, so callers need no separate null check; the map
        // overload works the same way.
        return list != null && !list.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }
}
