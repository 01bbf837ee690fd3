package util;

import android.content.Context;

/** Holds the application context for the image loader's disk cache. */
public final class ContextHelper {
    public final Context context;

    public ContextHelper(Context context) {
        // Keeping the application context rather than the passed one means an activity given here
        // is not held.
        this.context = context.getApplicationContext();
    }
}
