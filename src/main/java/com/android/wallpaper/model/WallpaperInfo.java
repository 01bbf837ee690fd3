package com.android.wallpaper.model;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.wallpaper.recommend.ColorState;
import asset.WallpaperAsset;

/** One wallpaper the picker can show and apply. */
public abstract class WallpaperInfo {
    /** Colour extraction runs here, off the main thread. */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /** Colours cached by ColorExtractionTask; empty until extracted. */
    public ColorState colorState = new ColorState();

    public abstract WallpaperAsset getAsset(Context context);

    /** The live wallpaper service behind this wallpaper, or null for a still image. */
    public android.app.WallpaperInfo getLiveWallpaperInfo() {
        return null;
    }
}
