package android.support.v4.media;

/**
 * The app's small math and string helpers, kept under the name the shrinker gave them.
 */
public final class a_2 {

    private a_2() {
    }

    /** Linear interpolation from start toward end by fraction: (end - start) * fraction + base. */
    public static float B(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    /** prefix + number + suffix. */
    public static String e(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    /** a + b + c. */
    public static String D(String a, String b, String c) {
        return a + b + c;
    }

    /** a + b. */
    public static String j(String a, String b) {
        return a + b;
    }

    /** A builder that starts with text. */
    public static StringBuilder v(String text) {
        return new StringBuilder(text);
    }
}
