/*
 * A process-wide singleton that wraps a GridInterface built from the application context. apply
 * runs setGrid on one shared background thread and posts success or failure back to the main
 * thread. Because the executor has a single thread, submitted tasks run one at a time, in the
 * order they were submitted.
 */
package grid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.customization.model.grid.GridOption;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import option.CustomizationManager;
import picker.ApplyCallback;
import provider.GridInterface;

/** The grid sizes the launcher offers and the one it uses, read and set off the main thread. */
public final class GridManager implements CustomizationManager {
    /**
     * A single static thread, so grid reads and writes sent to it never overlap; it is never shut
     * down.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static GridManager instance;

    public final GridInterface gridInterface;

    private GridManager(Context context) {
        this.gridInterface = new GridInterface(context);
    }

    /**
     * synchronized so that two first calls cannot create two instances.
     */
    public static synchronized GridManager getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used, and it is reduced to the application
            // context, so no activity is held by the singleton.
            instance = new GridManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Makes the option the launcher's grid off the main thread; the callback hears on the main thread whether it was taken. */
    public void apply(GridOption option, ApplyCallback callback) {
        EXECUTOR.submit(() -> {
            // Runs on the executor thread; the outcome goes back to the main thread before either
            // callback runs.
            boolean applied = this.gridInterface.setGrid(option.e);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (applied) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            });
        });
    }
}
