package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for Google Play Billing (not served), under the name the shrinker gave it: the client's broadcast receivers (d, e) on a context (a). */
public final class k0_2 {
    public Context a;
    public Receiver d;
    public Receiver e;

    public static final class Receiver extends BroadcastReceiver {
        public void b(Context context) {
            context.unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
