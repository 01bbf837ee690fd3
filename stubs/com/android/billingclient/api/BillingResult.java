package com.android.billingclient.api;

/** Stand-in for Google Play Billing (not served): a response code (a) and its debug message (b). */
public class BillingResult {
    /**
     * Public fields and constructor here, where Play Billing's BillingResult offers getters and a
     * builder.
     */
    public final int a;
    public final String b;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
