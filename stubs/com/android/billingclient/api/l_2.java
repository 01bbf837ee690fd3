package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing (not served), under the name the shrinker gave it: a product's details: id (c), subscription offers (h). */
public final class l_2 {
    public final String c;
    public final List<k_2> h;

    public l_2(String productId, List<k_2> offers) {
        this.c = productId;
        this.h = offers;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + c + "'}";
    }
}
