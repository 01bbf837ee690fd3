package com.android.billingclient.api;

/** Stand-in for Google Play Billing (not served), under the name the shrinker gave it: a subscription offer and its token (a). */
public final class k_2 {
    public final String a;

    public k_2(String offerToken) {
        this.a = offerToken;
    }
}
