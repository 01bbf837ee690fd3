/*
 * One static join helper that writes into a builder the caller owns.
 */
package android.support.v4.media;

/** The app's string helper. */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    /** The builder's text followed by a and b. */
    public static String appendBoth(StringBuilder builder, String a, String b) {
        // The caller's builder changes too, and it still holds a and b afterwards.
        return builder.append(a).append(b).toString();
    }
}
