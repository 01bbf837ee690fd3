package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Stand-in for AdMob's rewarded ad (play-services-ads, not served). No network fills a load, so no
 * ad loads unless a test's own call puts one in next; shown, it pays its reward only when made so.
 */
public final class RewardedAd {
    /** The ad the next load is filled with; only a test sets it. */
    public static RewardedAd next;
    private final boolean earnsReward;

    public RewardedAd(boolean earnsReward) {
        this.earnsReward = earnsReward;
    }

    /** The filled ad, used up by this load, or null when nothing fills it. */
    public static RewardedAd load() {
        RewardedAd ad = next;
        next = null;
        return ad;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (earnsReward) {
            listener.onUserEarnedReward(new RewardItem() {
            });
        }
    }
}
