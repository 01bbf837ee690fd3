package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing (not served), under the name the shrinker gave it: one product's
 * flow parameters and their builder (product details, offer token c). The shrinker filed app
 * callbacks under the same name, built with a kind and two values (a, b, c).
 */
public final class c_2 {
    public int a;
    public Object b;
    public Object c;
    public l_2 productDetails;

    public c_2(int unused, boolean unused2) {
    }

    public c_2(int kind, Object b, Object c) {
        this.a = kind;
        this.b = b;
        this.c = c;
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
