/*
 * Runnable that queries SKU details of type "inapp" for a fixed list of SKUs through the
 * BillingManager's billing client. The result goes to a SkuDetailsListener wrapping this task,
 * which forwards it to listener and caches it on billingManager.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public final class SkuQueryTask implements Runnable {

    public final BillingManager billingManager;
    public final List skus;
    public final String skuType;
    public final SkuDetailsResponseListener listener;

    public SkuQueryTask(BillingManager billingManager,
        ArrayList skus,
        SkuDetailsResponseListener listener) {
        this.billingManager = billingManager;
        this.skus = skus;
        this.skuType = "inapp";
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Copies skus at run time, so the list sent with the request is separate from the stored
        // one.
        ArrayList arrayList = new ArrayList(this.skus);
        BillingClient billingClient = this.billingManager.billingClient;
        String str = this.skuType;
        // A null type throws IllegalArgumentException instead of starting a query.
        if (str != null) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(str).setSkusList(arrayList).build();
            billingClient.f(params, new SkuDetailsListener(this));
            return;
        }
        throw new IllegalArgumentException("SKU type must be set");
    }
}
