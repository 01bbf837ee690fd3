/*
 * Serves two flows with one pair of fields. As a current-wallpapers callback, callbackOwner is a
 * WallpaperGridFragment and callbackTarget is a WallpaperPreviewer that takes the new wallpaper
 * and shows it. As a bitmap receiver, callbackOwner is the WallpaperAsset and callbackTarget is
 * the callback that gets the colors extracted from its bitmap, which are also cached per asset.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.widget.ImageView;

import asset.WallpaperAsset;
import asset.BitmapReceiver;
import colors.ColorCache;

import com.android.customization.picker.WallpaperPreviewer;
import com.android.wallpaper.model.CurrentWallpaperInfoVN;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.util.WallpaperColorWrap;

public final class WallpaperLoadCallback implements com.android.wallpaper.module.CurrentWallpapersCallback, BitmapReceiver {
    public final Object callbackOwner;
    public final Object callbackTarget;

    public WallpaperLoadCallback(Object callbackOwner, Object callbackTarget) {
        this.callbackOwner = callbackOwner;
        this.callbackTarget = callbackTarget;
    }

    @Override
    public void onCurrentWallpapers(WallpaperInfo wallpaperInfo, CurrentWallpaperInfoVN currentWallpaperInfoForHomeAndLockScreenVN) {
        ((WallpaperGridFragment) this.callbackOwner).getClass();
        WallpaperPreviewer wallpaperPreviewer = (WallpaperPreviewer) this.callbackTarget;
        wallpaperPreviewer.wallpaper = wallpaperInfo;
        // Colors from the previous wallpaper are dropped along with it.
        wallpaperPreviewer.colors = null;
        ImageView imageView = wallpaperPreviewer.views.image;
        // Drawing is posted to the window's decor view so that it runs on the UI thread, and only
        // when both a wallpaper and an image view exist.
        if (wallpaperInfo != null && imageView != null) {
            wallpaperPreviewer.activity.getWindow().getDecorView().post(new androidx.browser.trusted.PreviewWallpaperShowTask(27, wallpaperPreviewer, imageView));
        }
    }

    @Override
    public void onBitmapDecoded(Bitmap bitmap) {
        androidx.window.embedding.c_2 colorsCallback = (androidx.window.embedding.c_2) this.callbackTarget;
        if (bitmap == null) {
            colorsCallback.onColorsRead(null);
            return;
        }
        boolean copied = false;
        // Hardware bitmaps cannot be read directly, so a software copy is used
        if (com.bumptech.glide.g.isOreoOrLater() && bitmap.getConfig() == Bitmap.Config.HARDWARE) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            copied = true;
        }
        // Colors are cached under the asset before the callback runs, so a lookup made from inside
        // the callback already finds them.
        WallpaperColorWrap colors = WallpaperColorWrap.fromBitmap(bitmap);
        ColorCache.cache.put((WallpaperAsset) this.callbackOwner, colors);
        colorsCallback.onColorsRead(colors);
        // Only the temporary copy is recycled; the caller's bitmap is left alone.
        if (copied) {
            bitmap.recycle();
        }
    }
}
