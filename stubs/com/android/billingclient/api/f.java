package com.android.billingclient.api;

import java.util.ArrayList;

/** Stand-in for Google Play Billing (not served), under the name the shrinker gave it: the billing flow's parameters: products (b) or SKUs (c). */
public final class f {
    public final ArrayList b;
    public final ArrayList c;

    f(ArrayList productDetailsParams, ArrayList skuDetails) {
        this.b = productDetailsParams;
        this.c = skuDetails;
    }
}
