/*
 * Loads a previewer's wallpaper asset and puts the bitmap into the given image view. The decode
 * runs on the asset's executor, and the view is updated back on the view's own thread.
 */
package androidx.browser.trusted;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.customization.picker.WallpaperPreviewer;

import asset.WallpaperAsset;

/**
 * The app's own posted job (not an AndroidX class): kind 27 shows a picker
 * preview's wallpaper in its image view, decoded off the main thread.
 */
public final class PreviewWallpaperShowTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object view;

    public PreviewWallpaperShowTask(int kind, Object target, Object view) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public void run() {
        WallpaperPreviewer previewer = (WallpaperPreviewer) target;
        ImageView imageView = (ImageView) view;
        // The background decode is given the application context, not the activity.
        Context context = previewer.activity.getApplicationContext();
        WallpaperAsset asset = previewer.wallpaper.getAsset(context);
        WallpaperAsset.decodeExecutor.execute(() -> {
            Bitmap bitmap = asset.loadBitmap(context);
            // Views may only be changed on the main thread, so the result is posted to the view.
            imageView.post(() -> imageView.setImageBitmap(bitmap));
        });
    }
}
