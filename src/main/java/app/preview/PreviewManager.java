/*
 * Keeps one process-wide icon shape store, built on the first request and reused afterwards;
 * ShapeConfig.getInstance returns this same object.
 */
package app.preview;

import android.content.Context;

import app.shape.ShapeConfig;

/** The shared icon shape setting under the name the section factory asks for. */
public final class PreviewManager extends ShapeConfig {
    private static PreviewManager instance;

    private PreviewManager(Context context) {
        super(context);
    }

    /**
     * Being synchronized stops two threads from each building an instance. The context is used
     * only on the first call.
     */
    public static synchronized PreviewManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreviewManager(context);
        }
        return instance;
    }
}
