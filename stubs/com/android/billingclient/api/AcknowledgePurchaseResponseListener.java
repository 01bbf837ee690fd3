package com.android.billingclient.api;

/** Stand-in for Google Play Billing (not served): told how an acknowledgement ended. */
public interface AcknowledgePurchaseResponseListener {
    /**
     * Takes h_2 where Play Billing passes a BillingResult.
     */
    void onAcknowledgePurchaseResponse(h_2 billingResult);
}
