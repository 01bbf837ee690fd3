package com.android.billingclient.api;

/** Stand-in for Google Play Billing (not served): told how a connection attempt ended (n). */
public interface BillingClientStateListener {
    /**
     * Only n here; Play Billing's listener also has onBillingServiceDisconnected.
     */
    void n(h_2 billingResult);
}
