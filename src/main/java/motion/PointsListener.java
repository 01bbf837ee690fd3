/*
 * A single-method interface with no arguments, so a lambda or method reference can serve.
 */
package motion;

/** Told when the motion points placed on a picture change. */
public interface PointsListener {
    void onPointsChanged();
}
