/*
 * Holds a context and the UriProvider for the app's theme settings authority, which is the package
 * name plus ".themesettings". ShapeProvider asks it for the stroke rows' URIs.
 */
package app.store;

import android.content.Context;

import com.android.billingclient.api.f0;

import provider.UriProvider;

/** Where the icon settings live: the theme settings provider, a URI per key. */
public final class StrokeStore {
    public final Context context;
    public final UriProvider uriProvider;

    public StrokeStore(Context context) {
        this.context = context;
        this.uriProvider = new f0(context, context.getPackageName() + ".themesettings");
    }
}
