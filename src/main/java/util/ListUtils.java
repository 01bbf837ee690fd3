package util;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }
}
