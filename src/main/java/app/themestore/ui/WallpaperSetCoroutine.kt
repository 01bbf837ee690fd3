package app.themestore.ui

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.WallpaperSetActivity

/**
 * drawable must be a BitmapDrawable or the cast throws ClassCastException. position must index
 * activity.wallpapers.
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
