package com.android.billingclient.api;

import java.util.ArrayList;

/** Stand-in for Google Play Billing (not served), under the name the shrinker gave it: the billing flow's parameter builder. */
public final class b_2 {
    public ArrayList b;
    public ArrayList c;

    public b_2(int unused) {
    }

    public f e() {
        if ((b == null || b.isEmpty()) && (c == null || c.isEmpty())) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        return new f(b, c);
    }
}
