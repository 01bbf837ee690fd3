/*
 * Bundles the application context, a ContentResolver and a settings URI provider for copying icon
 * settings into their preview keys. Settings wraps the same package-derived authority that
 * IconBackPicker uses, so both address the same provider.
 */
package iconback;

import android.content.ContentResolver;
import android.content.Context;

import com.android.billingclient.api.f0;

import provider.UriProvider;

/**
 * Copies a saved icon setting into its preview key, so a preview starts from what is in use: the
 * background (DispatchTask 20) or the decorator (DispatchTask 16).
 */
public final class IconBackPreviewSync {
    /** Where the setting lives. */
    public static final class Settings {
        public final UriProvider uris;

        Settings(UriProvider uris) {
            this.uris = uris;
        }
    }

    public final Context context;
    public final ContentResolver resolver;
    public final Settings settings;

    public IconBackPreviewSync(Context context) {
        // The application context is kept, so no activity outlives its screen through this object.
        this.context = context.getApplicationContext();
        // The resolver comes from the context passed in, not from the stored application context.
        this.resolver = context.getContentResolver();
        this.settings = new Settings(new f0(this.context, this.context.getPackageName() + ".themesettings"));
    }
}
