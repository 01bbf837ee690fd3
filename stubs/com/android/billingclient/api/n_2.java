package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Stand-in for Google Play Billing (not served), under the name the shrinker gave it: a purchase: its JSON (a), signature (b) and parsed JSON (c). */
public final class n_2 {
    public final String a;
    public final String b;
    public final JSONObject c;

    public n_2(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    /** The purchased product ids. */
    public ArrayList<String> a() {
        ArrayList<String> products = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                products.add(array.optString(i));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }
}
