/*
 * The constructor used decides the role. The provider constructor leaves manager and onConnected
 * null, and the billing constructor leaves b and authority null, so each instance works only with
 * the methods of its own role. m and getUri build setting URIs, and n handles a connection result.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import app.billing.BillingManager;

/**
 * Two of the app's classes under one name the shrinker gave them. The client of the theme settings
 * provider (themebridge.ThemeSettingsProvider): b is the provider's info, or null when it isn't
 * installed; m(key) is the URI of one setting. And a billing manager's connection listener: n hears
 * how a connection attempt ended.
 */
public final class f0 implements provider.UriProvider, BillingClientStateListener {
    public final Object b;
    public final String authority;
    private final BillingManager manager;
    private final Runnable onConnected;

    public f0(Context context, String authority) {
        this.authority = authority;
        // The provider is looked up once; b stays null when no provider has this authority.
        this.b = context.getPackageManager().resolveContentProvider(authority, 0);
        this.manager = null;
        this.onConnected = null;
    }

    public f0(BillingManager manager, Runnable onConnected) {
        this.b = null;
        this.authority = null;
        this.manager = manager;
        this.onConnected = onConnected;
    }

    public Uri m(String key) {
        return new Uri.Builder().scheme("content").authority(this.authority).appendPath(key).build();
    }

    @Override
    public Uri getUri(String key) {
        return m(key);
    }

    /**
     * Connected (0): the manager is ready and the task that waited for the connection runs. A
     * purchase that waited runs also when the connection failed (no Play: 3): the unconnected
     * client refuses it, so it is broadcast as failed and the screen that asked toasts it.
     */
    @Override
    public void n(h_2 billingResult) {
        if (billingResult.a == 0) {
            // ready is set before the waiting task runs, so the task sees the manager as ready.
            manager.ready = true;
            if (onConnected != null) {
                onConnected.run();
            }
        } else if (onConnected instanceof app.billing.PurchaseRunnable) {
            onConnected.run();
        }
    }
}
