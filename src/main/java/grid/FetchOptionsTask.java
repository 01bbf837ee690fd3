/*
 * Calls the grid interface synchronously on whichever thread runs this task, then posts the result
 * to the main looper. An empty list calls onError with null instead of onOptionsLoaded.
 */
package grid;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import option.OptionsCallback;

/** Reads the grid options on GridManager.EXECUTOR and reports them on the main thread; none is an error. */
public final class FetchOptionsTask implements Runnable {
    public final GridManager manager;
    public final boolean reload;
    public final OptionsCallback callback;

    public FetchOptionsTask(GridManager manager, boolean reload, OptionsCallback callback) {
        this.manager = manager;
        this.reload = reload;
        this.callback = callback;
    }

    @Override
    public void run() {
        // This call blocks the running thread, which is why the task belongs on a background
        // executor.
        List options = this.manager.gridInterface.getOptions();
        // Both callbacks always run on the main thread, so they may touch views.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (options.isEmpty()) {
                this.callback.onError(null);
            } else {
                this.callback.onOptionsLoaded(options);
            }
        });
    }
}
