/*
 * Pairs a dialog with the callback its action button runs, so one click listener holding this
 * object can either run the action or dismiss the dialog.
 */
package panel;

import android.app.Dialog;

/**
 * A panel (a dialog) with its action: ActionClickListener kind 8 runs handler (the panel's action
 * button), ActionClickListener3 kind 14 dismisses the panel (its close button). No file of the tree
 * creates one yet.
 */
public final class PanelHolder {

    /** What the panel's action button does. */
    public interface Handler {
        void handle();
    }

    public final Dialog panel;
    public final Handler handler;

    public PanelHolder(Dialog panel, Handler handler) {
        this.panel = panel;
        this.handler = handler;
    }
}
