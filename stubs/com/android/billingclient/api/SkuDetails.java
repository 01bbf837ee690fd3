package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Google Play Billing (not served): a SKU's details as the store lists them. */
public class SkuDetails {
    public final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.json = new JSONObject(jsonSkuDetails);
    }

    /** The SKU id. */
    public String a() {
        return json.optString("productId");
    }
}
