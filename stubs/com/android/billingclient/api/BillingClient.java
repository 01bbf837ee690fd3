package com.android.billingclient.api;

/** Stand-in for Google Play Billing (not served): the client as the app's SKU query holds it. */
public abstract class BillingClient {
    /**
     * The only method here; Play Billing's client declares many more.
     */
    public abstract void f(SkuDetailsParams params, SkuDetailsResponseListener listener);
}
