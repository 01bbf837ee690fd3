/*
 * Replaces the preview adapter's icons with a fresh render of the loaded themes, on whichever
 * dispatcher runs it.
 */
package app.themestore.ui

import com.welrovan.theme.store.ThemePreviewActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Redraws the preview's icons with the settings the customize panel left, on IO; the caller's
 * OnBackCallback 1 then refreshes the grid.
 */
class ApplyThemeCoroutine(val activity: ThemePreviewActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // render works on a copy, so items added to loadedThemes meanwhile don't reach it.
        activity.adapter.icons = activity.adapter.render(ArrayList(ThemePreviewActivity.loadedThemes))
    }
}
