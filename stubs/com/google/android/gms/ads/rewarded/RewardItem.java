package com.google.android.gms.ads.rewarded;

/** Stand-in for AdMob (play-services-ads, not served): a reward; the app reads none of it. */
public interface RewardItem {
}
