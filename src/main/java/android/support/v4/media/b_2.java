package android.support.v4.media;

/** The app's string helper, kept under the name the shrinker gave it. */
public final class b_2 {
    private b_2() {
    }

    /** The builder's text followed by a and b. */
    public static String b(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
