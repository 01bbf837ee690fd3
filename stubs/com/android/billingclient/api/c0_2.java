package com.android.billingclient.api;

/** Stand-in for Google Play Billing (not served), under the name the shrinker gave it: the client's log records (reason, operation, result). */
public final class c0_2 {
    private c0_2() {
    }

    public static String a(int reason, int operation, h_2 result) {
        return "reason " + reason + ", operation " + operation + ": " + result.a + " " + result.b;
    }

    public static String c(int operation) {
        return "operation " + operation + ": ok";
    }
}
