/*
 * Shows a cached wallpaper bitmap in a preview fragment's image view, looked up by its source's
 * key.
 */
package androidx.appcompat.widget;

import android.graphics.Bitmap;

import com.davemorrissey.labs.subscaleview.ImageSource;

import preview.PreviewFragment;

/**
 * The app's posted task (not an AppCompat class). Kind 22, the
 * only one: a preview page whose wallpaper is in bitmapCache shows that copy while the
 * decode runs (f.onSize).
 */
public final class CachedPreviewShowTask implements Runnable {
    public final Object target;
    public final int kind;

    public CachedPreviewShowTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        PreviewFragment fragment = (PreviewFragment) target;
        // A null key skips the cache lookup, so nothing is shown.
        String key = fragment.source.getKey(fragment.getContext());
        Bitmap bitmap = key == null ? null : fragment.bitmapCache.get(key);
        // Skipped when the fragment is detached or the full image has already loaded, so a
        // finished decode is never replaced by the cached copy.
        if (bitmap != null && fragment.getActivity() != null && !fragment.imageView.isImageLoaded()) {
            fragment.imageView.setImage(ImageSource.cachedBitmap(bitmap));
        }
    }
}
