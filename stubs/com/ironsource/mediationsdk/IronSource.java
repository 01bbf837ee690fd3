package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

/**
 * Stand-in for the ironSource/LevelPlay ads SDK (not served): no network serves an ad, so no
 * interstitial is ever ready unless a test's own call sets interstitialReady. Loads and shows are
 * counted so that a test can see them; a shown interstitial opens and closes at once.
 */
public final class IronSource {
    public static boolean interstitialReady;
    public static int interstitialLoads;
    public static int interstitialShows;
    private static LevelPlayInterstitialListener interstitialListener;

    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    private IronSource() {
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static boolean isInterstitialPlacementCapped(String placementName) {
        return false;
    }

    public static void loadInterstitial() {
        interstitialLoads++;
    }

    public static void showInterstitial() {
        showInterstitial((String) null);
    }

    // A shown interstitial is used up.
    public static void showInterstitial(String placementName) {
        if (interstitialReady) {
            interstitialReady = false;
            interstitialShows++;
            if (interstitialListener != null) {
                AdInfo adInfo = new AdInfo(AD_UNIT.INTERSTITIAL.toString());
                interstitialListener.onAdOpened(adInfo);
                interstitialListener.onAdShowSucceeded(adInfo);
                interstitialListener.onAdClosed(adInfo);
            }
        }
    }
}
