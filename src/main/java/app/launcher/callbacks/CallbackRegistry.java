/*
 * Shared static map from each Launcher to its LauncherHolder.
 */
package app.launcher.callbacks;

import java.util.HashMap;

public interface CallbackRegistry {
    HashMap registry = new HashMap();
}
