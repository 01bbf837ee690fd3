/*
 * Static helpers with no state: one float interpolation and a few string joins done by plain
 * concatenation.
 */
package android.support.v4.media;

/**
 * The app's small math and string helpers.
 */
public final class MathStringHelpers {

    private MathStringHelpers() {
    }

    /** Linear interpolation from start toward end by fraction: (end - start) * fraction + base. */
    public static float lerp(float end, float start, float fraction, float base) {
        // base, not start, is the offset: lerp(10, 2, 0.5, 2) gives 8 * 0.5 + 2 = 6.
        return (end - start) * fraction + base;
    }

    /** prefix + number + suffix. */
    public static String surround(int number, String prefix, String suffix) {
        // surround(3, "(", ")") gives "(3)".
        return prefix + number + suffix;
    }

    /** a + b + c. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** a + b. */
    public static String concat(String a, String b) {
        return a + b;
    }

    /** A builder that starts with text. */
    public static StringBuilder builder(String text) {
        // A new builder on each call, owned by the caller.
        return new StringBuilder(text);
    }
}
