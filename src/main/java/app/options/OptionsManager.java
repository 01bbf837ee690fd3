/*
 * Created lazily under the class lock, so concurrent first calls share one instance; the first
 * caller's context is the one kept, and later contexts are ignored.
 */
package app.options;

import android.content.Context;

/** The shared icon options setting under the name the section factory asks for. */
public final class OptionsManager extends IconOptionsConfig {
    private static OptionsManager instance;

    private OptionsManager(Context context) {
        super(context);
    }

    public static synchronized OptionsManager getInstance(Context context) {
        if (instance == null) {
            instance = new OptionsManager(context);
        }
        return instance;
    }
}
