/*
 * A static-only holder, with a private constructor, that fetches the UiModeManager from the given
 * context.
 */
package system;

import android.app.UiModeManager;
import android.content.Context;

/** System services the picker asks for. */
public final class ServiceHelper {
    private ServiceHelper() {
    }

    public static UiModeManager getUiModeManager(Context context) {
        return (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
    }
}
