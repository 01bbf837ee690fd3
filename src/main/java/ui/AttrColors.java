/*
 * Reads one colour by resolving a single attribute through a styled-attributes array.
 */
package ui;

import android.content.Context;
import android.content.res.TypedArray;

/** Colours the context's theme gives its attributes. */
public final class AttrColors {
    private AttrColors() {
    }

    /** The colour of a theme attribute (such as colorAccent); 0 when the theme sets none. */
    public static int resolveColor(Context context, int attr) {
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        // The finally recycles the TypedArray even when getColor throws, as it does for an
        // attribute that is not a colour.
        try {
            return values.getColor(0, 0);
        } finally {
            values.recycle();
        }
    }
}
