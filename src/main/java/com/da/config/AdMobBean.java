package com.da.config;

import download.DownloadManager;

/**
 * The rewarded-ad source of the app's ad configuration and the callback told of its reward. No
 * ad network is reachable (the ad SDKs are stand-ins), so no ad loads and no reward is earned
 * unless a test's own call sets loaded.
 */
public final class AdMobBean {
    public com.bumptech.glide.d rewardCallback;
    public boolean loaded;

    public void loadAd() {
    }

    /** The download manager's rewarded task is ready exactly when this source has an ad loaded. */
    public void applyConfig(DownloadManager manager) {
        manager.task.setState(loaded ? DownloadManager.READY : DownloadManager.IDLE);
    }
}
