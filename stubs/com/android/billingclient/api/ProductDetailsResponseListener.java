package com.android.billingclient.api;

import java.util.ArrayList;

/** Stand-in for Google Play Billing (not served): the answer to a product details query. */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, ArrayList productDetails);
}
