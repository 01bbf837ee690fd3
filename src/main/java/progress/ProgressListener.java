/*
 * Callback that receives a new level on a 0 to 100 scale.
 */
package progress;

/** Told a new 0-100 level; MultiTypeCallback applies it to the control centre's brightness. */
public interface ProgressListener {
    void onLevelChanged(int level);
}
