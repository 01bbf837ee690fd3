package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** Stand-in for Google Play Billing (not served), under the name the shrinker gave it: the connection to the store's billing service.
 * A bound service counts as the store; it owns nothing, so every answer stays unpaid. Its fields:
 * lock (a), dropped by the app (b), setup listener (c).
 */
public final class b0_2 implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public BillingClientStateListener c;
    private final a_2 client;

    public b0_2(a_2 client, BillingClientStateListener listener) {
        this.client = client;
        this.c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        BillingClientStateListener listener;
        synchronized (a) {
            if (b) {
                return;
            }
            listener = c;
        }
        client.g = service;
        client.a = 2;
        client.n = true;
        if (listener != null) {
            client.g().post(() -> listener.n(e0_2.k));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.g = null;
        client.a = 0;
    }
}
