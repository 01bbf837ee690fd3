/*
 * Makes the preview adapter rebind all items after its data changes.
 */
package app.themestore.ui

import com.welrovan.theme.store.ThemePreviewActivity

internal fun refreshPreviewAdapter(activity: ThemePreviewActivity) {
    activity.adapter.notifyDataSetChanged()
}
