/*
 * Decodes a file and sets it as the system wallpaper through WallpaperManager, from whichever
 * coroutine runs it.
 */
package app.themestore.ui

import android.app.Activity
import android.app.WallpaperManager
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import kotlin.coroutines.Continuation

/**
 * Sets an applied theme's wallpaper (its wallpaper.jpg at path) on the home screen, on the
 * dispatcher it is launched on. A file that does not decode sets nothing.
 */
class ThemeWallpaperTask(
    val activity: Activity,
    val path: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null decode returns early, and an IOException from setBitmap is printed while the
        // coroutine completes normally.
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        try {
            WallpaperManager.getInstance(activity).setBitmap(bitmap)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
