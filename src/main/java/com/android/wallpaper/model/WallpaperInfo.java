package com.android.wallpaper.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.wallpaper.recommend.ColorState;
import asset.WallpaperAsset;

/** One wallpaper the picker can show and apply. */
public abstract class WallpaperInfo implements Parcelable {
    /** Colour extraction runs here, off the main thread. */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /** Colours cached by ColorExtractionTask; empty until extracted. */
    public ColorState colorState = new ColorState();

    public abstract WallpaperAsset getAsset(Context context);

    /** The live wallpaper service behind this wallpaper, or null for a still image. */
    public android.app.WallpaperInfo getLiveWallpaperInfo() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Most kinds are rebuilt from their own fields; those with none write nothing. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
