/*
 * Declares the single request that loads a scaled, cropped bitmap of an asset and answers through
 * a ScaledBitmapCallback.
 */
package com.android.wallpaper.module;

import android.graphics.Rect;

import asset.WallpaperAsset;

/** Loads a crop of a wallpaper asset scaled to the screen (ScaledBitmapLoader). */
public interface ClientFactory {
    void loadScaledBitmap(WallpaperAsset asset, float scale, Rect cropRect, boolean loadThumbnail, ScaledBitmapCallback callback);
}
