/*
 * A single callback with no arguments and no result.
 */
package status;

/** Told that a job is done; DispatchHolder marks the wallpaper as changed. */
public interface StatusListener {
    void onDone();
}
