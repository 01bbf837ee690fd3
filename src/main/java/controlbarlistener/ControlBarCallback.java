package controlbarlistener;

/** Told of a control bar's level while it is dragged, and when the finger lifts. */
public interface ControlBarCallback {

    void onLevelChanged(int level);

    void onRelease();
}
