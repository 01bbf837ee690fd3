/*
 * The two outcomes of a scaled-bitmap request: the cropped bitmap, or the error that stopped it.
 */
package com.android.wallpaper.module;

import android.graphics.Bitmap;

/** Gets the crop ScaledBitmapLoader made, on the main thread, or why it failed. */
public interface ScaledBitmapCallback {
    void onBitmapCropped(Bitmap bitmap);

    void onError(Throwable error);
}
