/*
 * Creates the OverScroller that a zoomed image flings with, tied to the given context.
 */
package scroll;

import android.content.Context;
import android.widget.OverScroller;

/** Holds the OverScroller that a zoomed image's fling runs on. */
public final class FlingScroller {

    public final OverScroller overScroller;

    public FlingScroller(Context context) {
        overScroller = new OverScroller(context);
    }
}
