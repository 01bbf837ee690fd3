/*
 * Callback with no arguments, run when a step has completed.
 */
package results;

/** Told that a step finished; MultiTypeCallback then refreshes the wallpaper preview. */
public interface SuccessListener {
    void onSuccess();
}
