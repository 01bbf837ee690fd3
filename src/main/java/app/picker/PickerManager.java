/*
 * Keeps one process-wide icon style store, built on the first request and reused afterwards;
 * IconStyleConfig.getInstance returns this same object.
 */
package app.picker;

import android.content.Context;

import app.style.IconStyleConfig;

/** The shared icon style setting under the name the section factory asks for. */
public final class PickerManager extends IconStyleConfig {
    private static PickerManager instance;

    private PickerManager(Context context) {
        super(context);
    }

    /**
     * Being synchronized stops two threads from each building an instance. The context is used
     * only on the first call.
     */
    public static synchronized PickerManager getInstance(Context context) {
        if (instance == null) {
            instance = new PickerManager(context);
        }
        return instance;
    }
}
