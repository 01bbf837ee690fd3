package com.android.billingclient.api;

import java.util.concurrent.Callable;

/** Stand-in for Google Play Billing (not served), under the name the shrinker gave it: the acknowledgement of one purchase, run on the
 * client's executor; the store records the token and answers OK on the main thread.
 */
public final class y_2 implements Callable<Object> {
    private final a_2 client;
    private final AcknowledgePurchaseParams params;
    private final AcknowledgePurchaseResponseListener listener;

    public y_2(a_2 client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        client.acknowledged.add(params.getPurchaseToken());
        client.g().post(() -> listener.onAcknowledgePurchaseResponse(e0_2.k));
        return null;
    }
}
