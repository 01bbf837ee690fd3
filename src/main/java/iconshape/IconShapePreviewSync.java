/*
 * Gathers what a shape preview needs: the application context, the caller's content resolver and a
 * Settings built around an f0. That f0 is made from the application context and the package name
 * with ".themesettings" appended.
 */
package iconshape;

import android.content.ContentResolver;
import android.content.Context;

import com.android.billingclient.api.f0;

/** Copies the saved icon shape into its preview key, so a preview starts from what is in use. */
public final class IconShapePreviewSync {
    /** Where the setting lives (a provider.UriProvider). */
    public static final class Settings {
        public final Object uriSource;

        Settings(Object uriSource) {
            this.uriSource = uriSource;
        }
    }

    public final Context context;
    public final ContentResolver resolver;
    public final Settings settings;

    public IconShapePreviewSync(Context context) {
        // Keeping the application context rather than the passed one means this object never holds
        // on to an activity.
        this.context = context.getApplicationContext();
        this.resolver = context.getContentResolver();
        this.settings = new Settings(new f0(this.context, this.context.getPackageName() + ".themesettings"));
    }
}
