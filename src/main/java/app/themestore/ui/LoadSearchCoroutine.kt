/*
 * Fills the search screen's source list according to the activity's tab. The "theme" tab loads the
 * store's themes and any other tab loads wallpapers; the result is appended to the activity's list
 * on the main thread.
 */
package app.themestore.ui

import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.config.ThemeConfigService
import com.welrovan.theme.store.config.WpaperConfigService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fetches what the search looks through, the store's themes or its wallpapers, on IO. */
class LoadSearchCoroutine(val activity: ThemeSearchMainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Kotlin == compares with equals, so a null tab takes the wallpaper branch.
        if (activity.tab == "theme") {
            val themes = ThemeConfigService.loadThemes(activity, false)
            withContext(Dispatchers.Main) { activity.themes.addAll(themes) }
        } else {
            val wallpapers = WpaperConfigService.loadWallpapers(activity)
            withContext(Dispatchers.Main) { activity.wallpapers.addAll(wallpapers) }
        }
    }
}
