/*
 * Pairs a host with the callback to run on its main thread; both are fixed at construction.
 */
package observers;

/**
 * Watches a setting for a screen: SettingsObserver type 2 hears the change off the main thread and
 * posts a ChangeRunnable to the host activity's main looper, which runs onChange there.
 */
public final class ChangeWatcher {
    public final Object host;
    public final Runnable onChange;

    public ChangeWatcher(Object host, Runnable onChange) {
        this.host = host;
        this.onChange = onChange;
    }
}
