package com.android.billingclient.api;

/** Stand-in for Google Play Billing (not served), under the name the shrinker gave it: its fixed results. */
public final class e0_2 {
    public static final h_2 b = new h_2(-2, "Client does not support acknowledging purchases.");
    public static final h_2 c = new h_2(3, "Billing service unavailable on device.");
    public static final h_2 d = new h_2(5, "Client is already in the process of connecting to billing service.");
    public static final h_2 i = new h_2(5, "Invalid purchase token.");
    public static final h_2 k = new h_2(0, "");
    public static final h_2 l = new h_2(-1, "Service connection is disconnected.");
    public static final h_2 m = new h_2(-3, "Timeout communicating with service.");

    private e0_2() {
    }
}
