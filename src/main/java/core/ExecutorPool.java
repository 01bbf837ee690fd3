/*
 * A thread pool of a fixed size that also carries a context for its users.
 */
package core;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The wallpaper module's worker pool: a fixed number of threads for one application. */
public final class ExecutorPool extends ThreadPoolExecutor {
    public final Context context;

    public ExecutorPool(Context context, int threads) {
        // Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait instead
        // of adding threads.
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        this.context = context;
    }
}
