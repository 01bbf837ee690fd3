package com.android.billingclient.api;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;

/**
 * Client of the theme settings provider (themebridge.ThemeSettingsProvider): b is the provider's
 * info, or null when it isn't installed; m(key) is the URI of one setting.
 */
public final class f0 implements provider.UriProvider {
    public final Object b;
    public final String authority;

    public f0(Context context, String authority) {
        this.authority = authority;
        this.b = context.getPackageManager().resolveContentProvider(authority, 0);
    }

    public Uri m(String key) {
        return new Uri.Builder().scheme("content").authority(this.authority).appendPath(key).build();
    }

    @Override
    public Uri getUri(String key) {
        return m(key);
    }
}
