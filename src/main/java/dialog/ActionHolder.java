/*
 * Wraps a single callback so it can be passed along and invoked later through perform.
 */
package dialog;

/** Holds the action a long click runs (PanelLongClickListener's kinds other than 0). */
public final class ActionHolder {
    public final Callback callback;

    public ActionHolder(Callback callback) {
        this.callback = callback;
    }

    /** The action itself. */
    public interface Callback {
        void perform();
    }
}
