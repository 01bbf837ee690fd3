/*
 * Handles the SKU-details response started by a SkuQueryTask, and also serves as a rewarded-ad
 * listener when built with a reward target. A response is first handed to the task's own listener.
 * Then, if it is non-empty, it replaces the BillingManager cache chosen by the task's SKU type.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.da.config.AdMobBean;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import util.ListUtils;

import java.util.ArrayList;

public final class SkuDetailsListener implements SkuDetailsResponseListener, OnUserEarnedRewardListener {
    // Either the SkuQueryTask that started the query or the reward target, depending on the constructor.
    public final Object holder;

    public SkuDetailsListener(SkuQueryTask skuQueryTask) {
        this.holder = skuQueryTask;
    }

    /**
     * Only rewardTarget is kept as holder; onSkuDetailsResponse must not be called on an instance
     * built this way, since it casts holder to SkuQueryTask.
     */
    public SkuDetailsListener(AdMobBean adMobBean, com.bumptech.glide.d rewardTarget) {
        this.holder = rewardTarget;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, ArrayList arrayList) {
        int responseCode = billingResult.a;
        ((SkuQueryTask) this.holder).listener.onSkuDetailsResponse(billingResult, arrayList);
        // An empty or null list leaves the previous cache as it was, even though the task's
        // listener has already been called.
        if (ListUtils.isNotEmpty(arrayList)) {
            // Type "inapp" fills inAppPurchases and "subs" fills subsPurchases; any other type
            // caches nothing.
            if (TextUtils.equals(((SkuQueryTask) this.holder).skuType, "inapp")) {
                BillingManager billingManager = ((SkuQueryTask) this.holder).billingManager;
                synchronized (billingManager.inAppPurchases) {
                    billingManager.inAppPurchases.clear();
                    billingManager.inAppPurchases.addAll(arrayList);
                }
            } else if (TextUtils.equals(((SkuQueryTask) this.holder).skuType, "subs")) {
                BillingManager billingManager2 = ((SkuQueryTask) this.holder).billingManager;
                synchronized (billingManager2.subsPurchases) {
                    billingManager2.subsPurchases.clear();
                    billingManager2.subsPurchases.addAll(arrayList);
                }
            }
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Holder is the target passed to the two-argument constructor; a null target makes the
        // reward a no-op.
        com.bumptech.glide.d rewardTarget = (com.bumptech.glide.d) this.holder;
        if (rewardTarget != null) {
            rewardTarget.onAdReward();
        }
    }
}
