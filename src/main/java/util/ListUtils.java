package util;

import java.util.Collection;
import java.util.Map;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }
}
