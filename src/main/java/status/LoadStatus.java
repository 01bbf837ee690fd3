/*
 * A single volatile int shared between the loading thread and its screen.
 */
package status;

/** The state of a background load; 2 when it has finished and its screen should refresh. */
public final class LoadStatus {
    public volatile int state;
}
