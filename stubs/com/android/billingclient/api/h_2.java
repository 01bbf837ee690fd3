package com.android.billingclient.api;

/** Stand-in for Google Play Billing (not served), under the name the shrinker gave it: the result the client answers with. */
public final class h_2 extends BillingResult {
    public h_2(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
