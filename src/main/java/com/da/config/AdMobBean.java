/*
 * Holds a rewarded ad, the callback for its reward and a loaded flag. loadAd must run before
 * applyConfig, because applyConfig only reads the flag to set the manager task's state.
 */
package com.da.config;

import com.google.android.gms.ads.rewarded.RewardedAd;

import download.DownloadManager;

/**
 * The rewarded-ad source of the app's ad configuration and the callback told of its reward
 * (PurchaseResponseListener hands it on). The ad comes from AdMob (a stand-in: nothing fills it).
 */
public final class AdMobBean {
    public com.bumptech.glide.d rewardCallback;
    public RewardedAd rewardedAd;
    public boolean loaded;

    public void loadAd() {
        rewardedAd = RewardedAd.load();
        // A null result leaves loaded false, so applyConfig then sets the task IDLE.
        loaded = rewardedAd != null;
    }

    /** The download manager's rewarded task is ready exactly when this source has an ad loaded. */
    public void applyConfig(DownloadManager manager) {
        manager.task.setState(loaded ? DownloadManager.READY : DownloadManager.IDLE);
    }
}
