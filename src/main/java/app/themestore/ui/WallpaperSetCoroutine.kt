/*
 * Sets one wallpaper from a page's loaded image by passing the drawable's bitmap and the path of
 * activity.wallpapers[position] to WallpaperSetActivity.setWallpaper. WallpaperSetCoroutine wraps
 * that call as a function of a scope and a continuation.
 */
package app.themestore.ui

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.WallpaperSetActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Throws ClassCastException for any drawable that is not a BitmapDrawable, and position must be a
 * valid index into activity.wallpapers.
 */
internal fun setWallpaperFromDrawable(
    drawable: Drawable,
    activity: WallpaperDetailPagerActivity,
    position: Int,
) {
    (drawable as BitmapDrawable).bitmap.also { bitmap ->
        val wallpaperPath = activity.wallpapers[position].path
        WallpaperSetActivity.setWallpaper(bitmap, wallpaperPath)
    }
}

/** The body DetailDownloadCallback launches on IO for one page's loaded drawable. */
class WallpaperSetCoroutine(
    private val drawable: Drawable,
    private val activity: WallpaperDetailPagerActivity,
    private val position: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Runs the call directly without suspending and returns Unit as the result; the completion
     * argument is never stored.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        setWallpaperFromDrawable(drawable, activity, position)
        return Unit
    }
}
