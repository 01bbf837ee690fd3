package com.android.billingclient.api;

/** Stand-in for Google Play Billing (not served), under the name the shrinker gave it: one product's flow parameters and their builder (product details, offer token c). */
public final class c_2 {
    public l_2 productDetails;
    public String c;

    public c_2(int unused, boolean unused2) {
    }

    public void k(l_2 productDetails) {
        this.productDetails = productDetails;
    }

    public c_2 b() {
        if (productDetails == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        return this;
    }
}
