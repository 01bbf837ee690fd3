package com.android.billingclient.api;

import org.json.JSONException;

/** Stand-in for Google Play Billing (not served), under the name the shrinker gave it: SKU details as the app's cached lists hold them. */
public final class s_2 extends SkuDetails {
    public s_2(String jsonSkuDetails) throws JSONException {
        super(jsonSkuDetails);
    }
}
