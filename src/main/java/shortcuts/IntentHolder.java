/*
 * An immutable pairing of an intent with the context it is started from; the context is reached
 * only through getContext.
 */
package shortcuts;

import android.content.Context;
import android.content.Intent;

/**
 * An intent and the context to start it from: ActionClickListener kind 10 and ActionClickListener3
 * kind 16 start it on a tap (nothing when it is null). No file of the tree creates one yet.
 */
public final class IntentHolder {
    public final Intent intent;
    private final Context context;

    public IntentHolder(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public Context getContext() {
        return context;
    }
}
