package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing (not served): the answer to a query of owned purchases. */
public interface PurchasesResponseListener {
    /**
     * Takes h_2 where Play Billing passes a BillingResult.
     */
    void onQueryPurchasesResponse(h_2 billingResult, List purchases);
}
