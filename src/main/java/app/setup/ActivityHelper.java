/*
 * Makes sure the static ColorManager exists before the color section is built. It is created once
 * from the activity's application context, a ColorPackageInfo for that package, and its content
 * resolver.
 */
package app.setup;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.android.customization.model.color.ColorManager;
import com.android.customization.model.color.ColorPackageInfo;

/** Readies what the colour section needs before it is built: the shared ColorManager. */
public final class ActivityHelper {
    private ActivityHelper() {}

    public static void prepare(FragmentActivity activity) {
        // The check is not synchronized. An existing instance is kept as it is, so only the first
        // call builds one.
        if (ColorManager.instance == null) {
            Context app = activity.getApplicationContext();
            ColorManager.instance = new ColorManager(app, new ColorPackageInfo(app, app.getPackageName()),
                    app.getContentResolver());
        }
    }
}
