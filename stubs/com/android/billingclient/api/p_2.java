package com.android.billingclient.api;

/** Stand-in for Google Play Billing (not served), under the name the shrinker gave it: a product to query (id b, type c) and its builder. */
public final class p_2 {
    public String b;
    public String c;

    public p_2(int unused) {
    }

    public p_2 a() {
        if (b == null || c == null) {
            throw new IllegalArgumentException("Product id and type must be provided.");
        }
        return this;
    }
}
