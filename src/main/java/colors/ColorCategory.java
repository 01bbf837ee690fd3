/*
 * Holds a public, untyped options list that starts out empty.
 */
package colors;

import java.util.ArrayList;
import java.util.List;

/** A category of colour options (the wallpaper's colours): the options last delivered for it. */
public final class ColorCategory {
    public List options = new ArrayList();
}
