/*
 * Formats icon-shape corners as text through a static helper.
 */
package app.util;

import app.graphics.SuperellipsePath;

/** Text forms of the icon-shape parts. */
public final class CornerFormat {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private CornerFormat() {
    }

    /** One corner as "type,size", as RoundedCornerShape writes it between braces. */
    public static String format(SuperellipsePath corner) {
        return corner.type + "," + corner.size;
    }
}
