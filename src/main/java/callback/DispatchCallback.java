/*
 * Adapts the video engine's progress callback to the dispatch screen: each report goes to the
 * holder registered on the composer, if there is one.
 */
package callback;

import app.task.DispatchTask;
import app.ui.dispatch.DispatchHolder;
import video.ProgressCallback;
import video.VideoComposer;

/** Hands the engine's progress (0..1) of the compose that DispatchTask 22 runs on to its listener. */
public final class DispatchCallback implements ProgressCallback {
    public final DispatchTask task;
    public final int kind;

    public DispatchCallback(DispatchTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onProgress(double progress) {
        // Requires task.mToSetup to be a VideoComposer; any other object would throw
        // ClassCastException here.
        DispatchHolder listener = ((VideoComposer) task.mToSetup).listener;
        if (listener != null) {
            listener.postProgress(progress);
        }
    }
}
