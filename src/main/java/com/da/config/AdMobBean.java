package com.da.config;

/**
 * The rewarded-ad source of the app's ad configuration and the callback told of its reward. No
 * ad network is reachable (the ad SDKs are stand-ins), so no ad loads and no reward is earned.
 */
public final class AdMobBean {
    public com.bumptech.glide.d rewardCallback;

    public void loadAd() {
    }
}
