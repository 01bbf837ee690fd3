/*
 * A one-method callback that ControlBarView keeps in its callback field.
 */
package controlbarlistener;

/** Told when the finger lifts off a control bar. */
public interface ControlBarCallback {

    void onRelease();
}
