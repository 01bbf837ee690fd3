package searchmenu;

import android.app.Activity;

/**
 * The search page's long-press menu on an app result. WallpaperActionHandler runs its actions
 * (send to desktop, app info, uninstall, locate) and addresses the launcher's broadcasts and toasts
 * through the activity that shows it.
 */
public final class LabelAttacher {
    public final Activity activity;

    public LabelAttacher(Activity activity) {
        this.activity = activity;
    }
}
