package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing (not served): told of purchases the user made. */
public interface PurchasesUpdatedListener {
    /**
     * Takes h_2 where Play Billing passes a BillingResult.
     */
    void onPurchasesUpdated(h_2 billingResult, List purchases);
}
