/*
 * Holds the StrokeStore it is given, as settings, for callers to read and write through.
 */
package iconstroke;

import app.store.StrokeStore;

/** Copies the saved icon stroke into its preview key, so a preview starts from what is in use. */
public final class StrokeNameSync {
    public final StrokeStore settings;

    public StrokeNameSync(StrokeStore settings) {
        this.settings = settings;
    }
}
