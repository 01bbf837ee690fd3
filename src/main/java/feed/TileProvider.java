/*
 * Holds a mutable, untyped list of tiles that callers fill and read directly; it starts empty.
 */
package feed;

import java.util.ArrayList;
import java.util.List;

/** Keeps the last tiles loaded for a picker page. */
public final class TileProvider {
    public List tiles = new ArrayList();
}
