/*
 * Receives a decoded preview, caches it under the wallpaper's key and hands it to the fragment's
 * image view, or reports the failure.
 */
package preview;

import android.graphics.Bitmap;

import com.davemorrissey.labs.subscaleview.ImageSource;

import asset.BitmapReceiver;

/**
 * Shows the decoded image and keeps it in the fragment's bitmapCache. With a
 * cached copy already on screen (cached) a failed decode changes nothing.
 */
public final class PreviewLoadCallback implements BitmapReceiver {
    public final PreviewFragment fragment;
    public final boolean cached;

    public PreviewLoadCallback(PreviewFragment fragment, boolean cached) {
        this.fragment = fragment;
        this.cached = cached;
    }

    @Override
    public void onBitmapDecoded(Bitmap bitmap) {
        // No activity means the fragment is detached, so its context and views are not used.
        if (fragment.getActivity() == null) {
            return;
        }
        if (bitmap == null) {
            if (!cached) {
                fragment.showLoadError();
            }
            return;
        }
        // The key comes from the wallpaper that loadImage set, so source must be set before
        // decoding ends.
        String key = fragment.source.getKey(fragment.getContext());
        // Without a key the bitmap is still shown but is not cached.
        if (key != null) {
            fragment.bitmapCache.put(key, bitmap);
        }
        // Cached: the view must not recycle a bitmap the cache still hands out.
        fragment.imageView.setImage(ImageSource.cachedBitmap(bitmap));
    }
}
