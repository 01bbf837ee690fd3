/*
 * Builds the preview's ThemeItems from the launcher apps, renders their icons off the main thread,
 * and hands both to the activity in one main-thread step.
 */
package app.themestore.ui

import android.content.Intent
import com.welrovan.theme.store.ThemePreviewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ThemeItem
import java.io.File

/**
 * Loads the preview's icons on IO: the launcher's first 12 apps, each with the theme's icon file
 * "<package>.png" from the theme folder when there is one; then shows them on the main thread.
 */
class LoadThemeCoroutine(val activity: ThemePreviewActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pm = activity.packageManager
        val apps = pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
        // With fewer than 12 launcher apps, all of them are taken, in the order the package
        // manager returned them.
        val items = apps.take(12).map { app ->
            ThemeItem().apply {
                name = app.loadLabel(pm).toString()
                packageName = app.activityInfo.packageName
                // previewUrl stays null when the icon file is missing, so render falls back to the
                // app's own icon.
                previewUrl = File(activity.fileRoot, "$packageName.png").takeIf { it.exists() }?.path
            }
        }
        val icons = activity.adapter.render(items)
        withContext(Dispatchers.Main) {
            // Items and icons change in the same main-thread block, and the adapter counts the
            // shorter of the two lists.
            ThemePreviewActivity.loadedThemes.addAll(items)
            activity.adapter.icons = icons
            refreshPreviewAdapter(activity)
        }
    }
}
