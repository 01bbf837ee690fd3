/*
 * Runnable that passes its stored enabled flag to the preview activity's updateState, so that
 * state change can be queued and run later.
 */
package app.callbacks2;

import com.liveeffectlib.preview.PreviewActivity;

public final class PreviewActivityRunnable implements Runnable {
    public final PreviewCallback holder;
    public final boolean enabled;

    public PreviewActivityRunnable(PreviewCallback callback, boolean enabled) {
        this.holder = callback;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        PreviewActivity previewActivity = (PreviewActivity) this.holder.activity;
        previewActivity.updateState(this.enabled);
    }
}
