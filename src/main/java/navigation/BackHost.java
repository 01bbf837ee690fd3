/*
 * Lets a waiting screen be resumed either through the instance method or through a static call.
 */
package navigation;

/** A screen told that a background step it waited on is back (f.back, a listeners.BackListener). */
public interface BackHost {
    void onBack();

    /** A static form of host.onBack(), as f calls it. */
    static void onBack(BackHost host) {
        host.onBack();
    }
}
