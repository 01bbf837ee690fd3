/*
 * Keeps per-key "shown" flags in the SharedPreferences that its source supplies. A key that was
 * never written counts as shown.
 */
package app.store;

/** The process-wide preview store; the section factory creates it once. */
public final class PreviewStore {
    public static PreviewStore instance;

    public final PreviewStoreSource source;

    public PreviewStore(PreviewStoreSource source) {
        this.source = source;
    }

    public boolean isShown(String key) {
        return source.prefs().getBoolean(key, true);
    }

    public void setShown(String key, boolean shown) {
        // apply writes to disk in the background, but the in-memory value changes at once, so an
        // isShown call right after sees it.
        source.prefs().edit().putBoolean(key, shown).apply();
    }
}
