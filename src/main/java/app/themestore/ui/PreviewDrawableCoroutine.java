/*
 * Writes a wallpaper preview's drawable to that wallpaper's thumbnail path as a coroutine body.
 * invoke does all its work without suspending and returns Unit.
 */
package app.themestore.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Keeps a loaded preview as its wallpaper's thumbnail file (off the main thread). */
public final class PreviewDrawableCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Drawable drawable;
    /**
     * This is the item view whose wallpaper is read when invoke runs, not when the coroutine is
     * made.
     */
    public final WallpaperPreviewItemView view;

    public PreviewDrawableCoroutine(Drawable drawable, WallpaperPreviewItemView view, Continuation<?> completion) {
        this.drawable = drawable;
        this.view = view;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Only a BitmapDrawable has a bitmap to save, so any other drawable, a missing wallpaper
        // or a null thumbPath saves nothing.
        if (drawable instanceof BitmapDrawable && view.wallpaper != null && view.wallpaper.thumbPath != null) {
            WallpaperSetActivity.setWallpaper(((BitmapDrawable) drawable).getBitmap(), view.wallpaper.thumbPath);
        }
        return Unit.INSTANCE;
    }
}
