/*
 * A one-entry SparseArray, filled in a static block when the class loads, mapping id 0 to its
 * name.
 */
package lookup;

import android.util.SparseArray;

/** The BR names of the toolbox module; no layout there binds a variable, so only "_all" (id 0). */
public final class BrIds {

    public static final SparseArray<String> keys = new SparseArray<>(1);

    static {
        keys.put(0, "_all");
    }
}
