/*
 * Static do-nothing handlers for interstitial ad events that take the listener, the ad info and,
 * for a failed load, the error; none of them calls the listener.
 */
package ads.interstitial

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

/**
 * Default no-op handlers for interstitial ad listener events.
 */
object InterstitialAdCallbacks {

    @JvmStatic
    fun onAdLoaded(mListener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdShowed(mListener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {
    }

    /**
     * Unlike the banner handler, this one takes the error before the ad info.
     */
    @JvmStatic
    fun onAdLoadFailed(
        mListener: LevelPlayInterstitialAdListener?,
        error: LevelPlayAdError,
        adInfo: LevelPlayAdInfo
    ) {
    }

    @JvmStatic
    fun onAdClicked(mListener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {
    }

}
