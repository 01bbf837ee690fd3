/*
 * Decodes a scaled region of a wallpaper asset. Follow-up work on the result runs on the shared
 * single-thread executor.
 */
package com.android.wallpaper.module;

import android.graphics.Rect;

import asset.WallpaperAsset;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ScaledBitmapLoader implements ClientFactory {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final void loadScaledBitmap(WallpaperAsset wallpaperManager, float scale, Rect cropRect, boolean loadThumbnail, ScaledBitmapCallback callback) {
        // Crop edges are in scaled space. Dividing by scale and flooring maps them to source
        // pixels: at scale 2, (100, 50, 1180, 2450) becomes (50, 25, 590, 1225), while the output
        // keeps the crop's 1080 x 2400 size.
        int left = (int) Math.floor(cropRect.left / scale);
        int top = (int) Math.floor(cropRect.top / scale);
        Rect loadRect = new Rect(left, top, (int) Math.floor(cropRect.right / scale), (int) Math.floor(cropRect.bottom / scale));
        wallpaperManager.decodeBitmapRegion(loadRect, cropRect.width(), cropRect.height(), loadThumbnail, new ImageLoadHandler(0, callback, cropRect));
    }
}
