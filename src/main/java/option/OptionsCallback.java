/*
 * Receives either the loaded options list or the failure that stopped loading.
 */
package option;

import java.util.List;

/** Told the options a customisation page loaded, or why none came. */
public interface OptionsCallback {
    void onOptionsLoaded(List options);

    void onError(Throwable th);
}
