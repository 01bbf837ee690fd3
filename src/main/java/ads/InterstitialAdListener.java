package ads;

import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public final class InterstitialAdListener implements LevelPlayInterstitialListener, LevelPlayRewardedVideoListener {
    public static InterstitialAdListener instance;
    public static boolean enabled;

    /**
     * Created on the first call, then the same instance is returned on every later call.
     */
    public static InterstitialAdListener getInstance() {
        InterstitialAdListener interstitialAdListener = instance;
        if (interstitialAdListener != null) {
            return interstitialAdListener;
        }
        InterstitialAdListener interstitialAdListener2 = new InterstitialAdListener();
        instance = interstitialAdListener2;
        return interstitialAdListener2;
    }

    /**
     * Does nothing while enabled is false. Shows an ad only when an interstitial is loaded and the
     * default placement is not capped.
     */
    public static void showIfReady() {
        if (enabled) {
            IronSource.isInterstitialPlacementCapped(null);
            if (!IronSource.isInterstitialReady() || IronSource.isInterstitialPlacementCapped(null)) {
                return;
            }
            if (TextUtils.isEmpty(null)) {
                IronSource.showInterstitial();
            } else {
                IronSource.showInterstitial((String) null);
            }
        }
    }

    @Override
    public final void onAdAvailable(AdInfo adInfo) {
    }

    @Override
    public final void onAdClicked(Placement placement, AdInfo adInfo) {
    }

    @Override
    public final void onAdLoadFailed(IronSourceError ironSourceError) {
        ironSourceError.getErrorMessage();
    }

    @Override
    public final void onAdReady(AdInfo adInfo) {
    }

    @Override
    public final void onAdRewarded(Placement placement, AdInfo adInfo) {
    }

    @Override
    public final void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
    }

    @Override
    public final void onAdUnavailable() {
    }

    @Override
    public final void onAdClicked(AdInfo adInfo) {
    }

    /**
     * adInfo must not be null. Only interstitial closes trigger a new load, and only when no ad is
     * ready, so no load starts while one is waiting.
     */
    @Override
    public final void onAdClosed(AdInfo adInfo) {
        adInfo.getAdUnit();
        if (TextUtils.equals(adInfo.getAdUnit(), IronSource.AD_UNIT.INTERSTITIAL.toString())) {
            IronSource.isInterstitialReady();
            if (IronSource.isInterstitialReady()) {
                return;
            }
            IronSource.loadInterstitial();
        }
    }

    @Override
    public final void onAdOpened(AdInfo adInfo) {
    }

    @Override
    public final void onAdShowSucceeded(AdInfo adInfo) {
    }
}
