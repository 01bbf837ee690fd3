package android.support.v4.media;

/**
 * The app's small math helpers, kept under the name the shrinker gave them.
 */
public final class a_2 {

    private a_2() {
    }

    /** Linear interpolation from start toward end by fraction: (end - start) * fraction + base. */
    public static float B(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
