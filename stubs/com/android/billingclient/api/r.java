package com.android.billingclient.api;

/** Stand-in for Google Play Billing (not served), under the name the shrinker gave it: a query of owned purchases, made from the app's builder. */
public final class r {
    public final Object builder;

    public r(Object builder) {
        this.builder = builder;
    }
}
