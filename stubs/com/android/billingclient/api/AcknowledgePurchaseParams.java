package com.android.billingclient.api;

/** Stand-in for Google Play Billing (not served): the purchase to acknowledge, by its token. */
public final class AcknowledgePurchaseParams {
    private String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String token) {
            params.purchaseToken = token;
            return this;
        }

        /**
         * Builds even with no token, where Play Billing's build() throws.
         */
        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
