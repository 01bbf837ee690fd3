package com.android.billingclient.api;

import java.util.ArrayList;

/** Stand-in for Google Play Billing (not served): the answer to a SKU details query. */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, ArrayList skuDetails);
}
