/*
 * An acknowledgement listener whose callback ignores the h_2 result, so an acknowledgement leads
 * to no further step here.
 */
package listeners;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.h_2;

/**
 * The billing client's pending-purchases token and the acknowledgement listener: the purchase is
 * kept whatever the acknowledgement answers, so the answer is not read.
 */
public final class ClientListener implements AcknowledgePurchaseResponseListener {
    @Override
    public void onAcknowledgePurchaseResponse(h_2 billingResult) {
    }
}
