/*
 * Keeps one process-wide StrokeStore, built on the first request from the application context. The
 * preview flag starts true; no code in this class reads it.
 */
package app.stroke;

import android.content.Context;

import app.store.StrokeStore;

/** The icon stroke setting: written to icon_stroke_name, or icon_stroke_name_preview while preview is set. */
public final class StrokeConfig {
    private static StrokeConfig instance;

    public final StrokeStore store;
    public boolean preview = true;

    private StrokeConfig(Context context) {
        this.store = new StrokeStore(context);
    }

    /**
     * Being synchronized stops two threads from each building an instance. The context is used
     * only on the first call.
     */
    public static synchronized StrokeConfig getInstance(Context context) {
        if (instance == null) {
            instance = new StrokeConfig(context.getApplicationContext());
        }
        return instance;
    }
}
