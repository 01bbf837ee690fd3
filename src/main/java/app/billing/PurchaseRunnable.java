/*
 * Opens the store purchase screen for one SKU, always of type "inapp", using details cached on the
 * BillingManager, and queries those details first when they are missing. The code of
 * billingClient.a("fff") picks the path. Code 0 uses the product-details lists and a
 * QueryProductDetailsParams query; any other code uses the s_2 lists and a SkuDetailsParams query.
 * When a query is issued, control passes to PurchaseResponseListener or c_2 and this run ends
 * without reporting. Otherwise the launch result is reported to analytics, and unless its code is
 * 0, a broadcast carries the SKU as a failure.
 */
package app.billing;

import android.content.Intent;
import android.text.TextUtils;

import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.s_2;

import java.util.ArrayList;

import util.ListUtils;

public final class PurchaseRunnable implements Runnable {
    public final BillingManager manager;
    public final String sku;
    /**
     * Fixed to "inapp" by the constructor, so the subscription branches and the "subs" type below
     * are not taken with this value.
     */
    public final String skuType;

    public PurchaseRunnable(BillingManager manager, String sku) {
        this.manager = manager;
        this.sku = sku;
        this.skuType = "inapp";
    }

    @Override
    public final void run() {
        com.android.billingclient.api.h_2 responseCode = null;
        // builder receives the matched entry in field c on one path or field b on the other before
        // e() produces the launch parameters. It is also handed to the c_2 callback when details
        // must be queried.
        com.android.billingclient.api.b_2 builder = new com.android.billingclient.api.b_2(0);

        BillingManager manager = this.manager;
        String purchaseNeedServiceType = "fff";
        boolean isFunctionSupported = manager.billingClient.a(purchaseNeedServiceType)
                .a == 0;
        if (!isFunctionSupported) {
            boolean hasPurchase = false;
            // This is an else-if: when inAppPurchases has any entry, subsPurchases is never
            // searched. A SKU present only there then falls through to a details query.
            if (manager.inAppPurchases.size() > 0) {
                ArrayList inAppPurchases = manager.inAppPurchases;
                // Each scan holds the list's own lock, so the size and index reads happen under
                // the lock that the other list users share.
                synchronized (inAppPurchases) {
                    for (int i = 0; i < manager.inAppPurchases.size(); i++) {
                        if (TextUtils.equals(this.sku, ((s_2) manager.inAppPurchases.get(i)).a())) {
                            s_2 purchase = (s_2) manager.inAppPurchases.get(i);
                            ArrayList list = new ArrayList();
                            list.add(purchase);
                            builder.c = list;
                            hasPurchase = true;
                            break;
                        }
                    }
                }
            } else if (manager.subsPurchases.size() > 0) {
                ArrayList subsPurchases = manager.subsPurchases;
                synchronized (subsPurchases) {
                    for (int i2 = 0; i2 < manager.subsPurchases.size(); i2++) {
                        if (TextUtils.equals(this.sku, ((s_2) manager.subsPurchases.get(i2)).a())) {
                            s_2 purchase2 = (s_2) manager.subsPurchases.get(i2);
                            ArrayList list2 = new ArrayList();
                            list2.add(purchase2);
                            builder.c = list2;
                            hasPurchase = true;
                            break;
                        }
                    }
                }
            }
            // The query result goes to PurchaseResponseListener, and this run returns before the
            // analytics and failure reporting below.
            if (!hasPurchase) {
                // Details for this sku are not cached yet: query them first
                ArrayList arrayList = new ArrayList();
                arrayList.add(this.sku);
                ArrayList skuList = new ArrayList(arrayList);

                String skuType = this.skuType;
                if (skuType == null) {
                    throw new IllegalArgumentException("SKU type must be set");
                }
                SkuDetailsParams executorPool = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skuList)
                        .build();

                manager.billingClient.f(executorPool,
                        new PurchaseResponseListener(this));
                return;
            } else {
                // Launches with the single matched entry.
                responseCode = manager.billingClient.c(manager.activity, builder.e());
            }
        } else {
            // The query is skipped when either list has entries, even if the SKU is in neither. In
            // that case build stays null and the run ends in the failure broadcast.
            if (manager.inAppSkuDetails.isEmpty() && manager.subsSkuDetails.isEmpty()) {
                // Product details are not loaded yet: query them first
                ArrayList skuList = new ArrayList();
                p_2 params = new p_2(0);
                // With skuType fixed at "inapp", the product type set here is "inapp".
                params.c = TextUtils.equals("inapp", this.skuType) ? "inapp"
                        : "subs";
                params.b = this.sku;
                skuList.add(params.a());

                QueryProductDetailsParams multiTypeCallback = QueryProductDetailsParams.newBuilder()
                        .setProductList(skuList).build();

                manager.billingClient.d(multiTypeCallback,
                        new com.android.billingclient.api.c_2(1, this,
                                builder));
                return;
            }
            boolean isBought = TextUtils.equals(this.skuType, "inapp");
            com.android.billingclient.api.f build = null;
            // Entries match when field c equals sku; the first match wins and ends the loop.
            if (isBought) {
                for (int i3 = 0; i3 < manager.inAppSkuDetails.size(); i3++) {
                    l_2 skuDetails = (l_2) manager.inAppSkuDetails.get(i3);
                    if (TextUtils.equals(this.sku, skuDetails.c)) {
                        ArrayList arraylist = new ArrayList();
                        com.android.billingclient.api.c_2 paramsbuilder = new com.android.billingclient.api.c_2(
                                0, false);
                        paramsbuilder.k(skuDetails);
                        skuDetails.toString();
                        arraylist.add(paramsbuilder.b());
                        builder.b = new ArrayList(arraylist);
                        build = builder.e();
                        break;
                    }
                }
            } else {
                for (int i4 = 0; i4 < manager.subsSkuDetails.size(); i4++) {
                    l_2 skuDetails2 = (l_2) manager.subsSkuDetails.get(i4);
                    if (TextUtils.equals(this.sku, skuDetails2.c)) {
                        ArrayList arraylist2 = new ArrayList();
                        com.android.billingclient.api.c_2 paramsbuilder2 = new com.android.billingclient.api.c_2(
                                0, false);
                        paramsbuilder2.k(skuDetails2);
                        // A subscription needs an offer token, taken from the first entry of h. An
                        // empty token throws rather than launching.
                        if (ListUtils.isNotEmpty(skuDetails2.h)) {
                            String offerToken = ((k_2) skuDetails2.h.get(0)).a;
                            if (TextUtils.isEmpty(offerToken)) {
                                throw new IllegalArgumentException("offerToken can not be empty");
                            }
                            paramsbuilder2.c = offerToken;
                        }
                        skuDetails2.toString();
                        arraylist2.add(paramsbuilder2.b());
                        builder.b = new ArrayList(arraylist2);
                        build = builder.e();
                        break;
                    }
                }
            }
            // Without a matching entry, build and responseCode both stay null.
            if (build != null) {
                responseCode = manager.billingClient.c(manager.activity, build);
            }
        }

        // Sent on every path that reaches here, including a null or failed launch result.
        com.bumptech.glide.e_2.t(manager.activity, "click_pay_show_gpui_success");

        BillingManager.logProcessingResponse(manager, responseCode);
        // A null result also counts as failure. The action is the activity class name plus a fixed
        // suffix, and the intent is limited to one package, so only receivers there registered for
        // that exact action get the SKU under "key".
        if (responseCode == null || responseCode.a != 0) {
            Intent intent = new Intent(
                    this.manager.activity.getClass().getName()
                            .concat("com.welrovan.os14.launcher.SEND_PURCHASE_FAIL_INTENT"))
                    .setPackage("com.welrovan.os14.launcher");
            intent.putExtra("key", this.sku);
            this.manager.activity.sendBroadcast(intent);
        }
    }
}
