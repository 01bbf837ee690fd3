/*
 * A function that takes the finishing cause, used as a completion handler; kind 1 refreshes the
 * theme preview. The cause is ignored, so a failed job still refreshes.
 */
package com.ironsource.sdk.controller

import app.themestore.ui.refreshPreviewAdapter
import com.welrovan.theme.store.ThemePreviewActivity

/**
 * The app's own completion handler, in the ad SDK's package (not an SDK
 * class). Kind 1: the customised theme preview is drawn (ApplyThemeCoroutine), so its icon grid is
 * refreshed on the main thread, whatever thread the job ended on.
 */
class OnBackCallback(val target: Any, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (kind == 1) {
            val activity = target as ThemePreviewActivity
            activity.runOnUiThread { refreshPreviewAdapter(activity) }
        }
    }
}
