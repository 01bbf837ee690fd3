/*
 * Wraps a ChangeWatcher so its onChange action can be posted as a Runnable. Running it simply
 * calls that action.
 */
package dispatch;

import observers.ChangeWatcher;

/** Runs a ChangeWatcher's update on the thread it is posted to (its host's main looper). */
public final class ChangeRunnable implements Runnable {
    public final ChangeWatcher watcher;

    public ChangeRunnable(ChangeWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        this.watcher.onChange.run();
    }
}
