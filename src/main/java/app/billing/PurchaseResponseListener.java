/*
 * Handles three unrelated asynchronous callbacks, and casts holder to a different type in each. A
 * product-details response replaces the BillingManager's subsSkuDetails cache and is then passed
 * to the ProductQuery's own listener. A SKU-details response for a PurchaseRunnable launches the
 * purchase flow when the first returned SKU matches the requested one, and otherwise sends a
 * purchase-failure broadcast. A reward callback forwards to the AdMobBean's reward callback.
 */
package app.billing;

import android.content.Intent;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.h_2;
import com.da.config.AdMobBean;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;

import billing.ProductQuery;

public final class PurchaseResponseListener implements ProductDetailsResponseListener, SkuDetailsResponseListener, OnUserEarnedRewardListener {
    // A ProductQuery, a PurchaseRunnable or an AdMobBean, depending on which callback is used.
    public final Object holder;

    /**
     * The holder must match the callback this instance is registered for; each callback casts
     * without checking, so a mismatch throws ClassCastException.
     */
    public PurchaseResponseListener(Object obj) {
        this.holder = obj;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, ArrayList arrayList) {
        int responseCode = billingResult.a;
        BillingManager billingManager = (BillingManager) ((ProductQuery) this.holder).manager;
        // Clears and refills under the list's own monitor, and only then calls the ProductQuery's
        // listener, so that listener already sees the new cache.
        synchronized (billingManager.subsSkuDetails) {
            billingManager.subsSkuDetails.clear();
            billingManager.subsSkuDetails.addAll(arrayList);
        }
        ((ProductDetailsResponseListener) ((ProductQuery) this.holder).listener).onProductDetailsResponse(billingResult, arrayList);
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, ArrayList arrayList) {
        int responseCode = billingResult.a;
        PurchaseRunnable purchaseRunnable = (PurchaseRunnable) this.holder;
        boolean launched = false;
        // Example: code 0 with two SKUs checks only the first one; code 0 with an empty list falls
        // to the else branch.
        if (responseCode == 0 && arrayList != null && arrayList.size() > 0) {
            SkuDetails skuDetails = (SkuDetails) arrayList.get(0);
            if (TextUtils.equals(purchaseRunnable.sku, skuDetails.a())) {
                // Builds flow parameters around a one-element list that holds just the matched
                // SkuDetails.
                com.android.billingclient.api.b_2 flowParamsBuilder = new com.android.billingclient.api.b_2(0);
                ArrayList skuDetailsList = new ArrayList<>();
                skuDetailsList.add(skuDetails);
                flowParamsBuilder.c = skuDetailsList;
                com.android.billingclient.api.f flowParams = flowParamsBuilder.e();
                BillingManager manager = purchaseRunnable.manager;
                h_2 launchResult = manager.billingClient.c(manager.activity, flowParams);
                // Runs right after the launch call and before its result is checked.
                com.bumptech.glide.e_2.t(manager.activity, "click_pay_show_gpui_success");
                // Any launch result code other than 0 counts as not launched.
                // logProcessingResponse still runs and the failure broadcast follows.
                if (launchResult.a == 0) {
                    launched = true;
                }
                BillingManager.logProcessingResponse(manager, launchResult);
            }
        } else {
            // Only a non-zero code or an empty or null list gets here. An sku mismatch does not
            // call logNotShowResponse.
            BillingManager.logNotShowResponse(purchaseRunnable.manager, billingResult);
        }
        // Reached when the query failed, the first SKU did not match, or the launch code was
        // non-zero. The action is the activity's class name followed by a fixed suffix, and the
        // requested sku goes in the extra named key.
        if (!launched) {
            Intent intent = new Intent(purchaseRunnable.manager.activity.getClass().getName() + "com.welrovan.os14.launcher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.welrovan.os14.launcher");
            intent.putExtra("key", purchaseRunnable.sku);
            purchaseRunnable.manager.activity.sendBroadcast(intent);
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        com.bumptech.glide.d rewardCallback = ((AdMobBean) this.holder).rewardCallback;
        if (rewardCallback != null) {
            rewardCallback.onAdReward();
        }
    }
}
