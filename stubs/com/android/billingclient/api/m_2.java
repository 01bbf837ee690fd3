package com.android.billingclient.api;

import java.util.ArrayList;

/** Stand-in for Google Play Billing (not served), under the name the shrinker gave it: the product details listener as the app's own holder calls it. */
public interface m_2 {
    void onProductDetailsResponse(h_2 billingResult, ArrayList productDetails);
}
