/*
 * Emptiness checks that accept null: a null collection counts as empty, so isEmpty(null) is true
 * and hasItems(null) is false.
 */
package listutil;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean hasItems(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isEmpty(Collection<?> list) {
        return !hasItems(list);
    }
}
