/*
 * A ScheduledThreadPoolExecutor whose core pool size is fixed when it is built; it adds nothing
 * else.
 */
package com.android.wallpaper.module;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** The module's scheduler for delayed and background work, with a fixed number of threads. */
public final class ThreadScheduler extends ScheduledThreadPoolExecutor {
    public ThreadScheduler(int threads) {
        super(threads);
    }
}
