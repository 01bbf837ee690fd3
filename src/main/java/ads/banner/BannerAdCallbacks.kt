/*
 * Static handlers, one per banner ad view event, that take the listener, the ad info and, for a
 * failed load, the error, and do nothing; the listener argument is never called, so calling any of
 * them has no effect.
 */
package ads.banner

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

/**
 * Default no-op handlers for banner ad view listener events.
 */
object BannerAdCallbacks {

    @JvmStatic
    fun onAdLoaded(mListener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdDisplayed(mListener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdLoadFailed(
        mListener: LevelPlayBannerAdViewListener?,
        adInfo: LevelPlayAdInfo,
        error: LevelPlayAdError
    ) {
    }

    @JvmStatic
    fun onAdClicked(mListener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdExpanded(mListener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdCollapsed(mListener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }

}
