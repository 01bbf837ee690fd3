/*
 * Moves an apply result from any thread to the activity's UI thread.
 */
package app.callbacks2;

import android.app.Activity;

/** Hands the preview's apply result back to its activity on the UI thread. */
public final class PreviewCallback {
    public final Activity activity;

    public PreviewCallback(Activity activity) {
        this.activity = activity;
    }

    /** From any thread: enables (or keeps disabled) the preview's buttons. */
    public void onApplyFinished(boolean enabled) {
        // runOnUiThread runs at once when called on that thread; from any other thread it posts.
        activity.runOnUiThread(new PreviewActivityRunnable(this, enabled));
    }
}
