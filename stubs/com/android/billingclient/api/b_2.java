package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Stand-in for Google Play Billing (not served), under the name the shrinker gave it: the billing
 * flow's parameter builder (product params b or SKU details c, lists). The shrinker filed the app's
 * asset decode request under the same name (asset d, receiver b, crop rect c), so the fields are
 * plain objects.
 */
public final class b_2 {
    public Object b;
    public Object c;
    public Object d;

    public b_2(int unused) {
    }

    public f e() {
        ArrayList products = (ArrayList) b;
        ArrayList skus = (ArrayList) c;
        if ((products == null || products.isEmpty()) && (skus == null || skus.isEmpty())) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        return new f(products, skus);
    }
}
