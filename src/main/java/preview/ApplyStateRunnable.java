/*
 * Runs on the view's thread and sets the switch of the PreviewController that the callback holder
 * keeps to the state read beforehand.
 */
package preview;

import android.widget.CompoundButton;

import app.launcher.callbacks.MultiTypeCallback;
import app.ui.dispatch.DispatchHolder;

/**
 * Shows the colour-all-icons state, read off the view's thread by MultiTypeCallback.onSuccess or
 * DispatchHolder.onSuccess (mode 15), on their PreviewController's switch.
 */
public final class ApplyStateRunnable implements Runnable {
    public final Object callbackHolder;
    public final boolean enabled;

    public ApplyStateRunnable(Object callbackHolder, boolean enabled) {
        this.callbackHolder = callbackHolder;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        ((CompoundButton) controller().rootView).setChecked(enabled);
    }

    /** The holder keeps the controller: target on MultiTypeCallback, host on DispatchHolder. */
    private PreviewController controller() {
        // Any holder that is not a MultiTypeCallback is cast to DispatchHolder, and the field it
        // keeps must be a PreviewController whose root view is a CompoundButton, or run throws
        // ClassCastException.
        return (PreviewController) (callbackHolder instanceof MultiTypeCallback
                ? ((MultiTypeCallback) callbackHolder).target : ((DispatchHolder) callbackHolder).host);
    }
}
