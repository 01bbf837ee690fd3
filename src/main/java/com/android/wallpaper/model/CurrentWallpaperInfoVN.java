/*
 * Wallpaper entry for the wallpaper currently set, read from WallpaperManager on each load. It has
 * no fields and parcels nothing.
 */
package com.android.wallpaper.model;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import asset.WallpaperAsset;

import app.listeners.TypedParcelCreator;

/** The wallpaper set now on the home screen (and the lock screen when it has none of its own). */
public final class CurrentWallpaperInfoVN extends WallpaperInfo {
    public CurrentWallpaperInfoVN() {
    }

    /**
     * Reads nothing, matching the inherited writeToParcel, which writes nothing.
     */
    public CurrentWallpaperInfoVN(Parcel parcel) {
    }

    @Override
    public WallpaperAsset getAsset(Context context) {
        // The outer context is captured; the one passed to loadBitmap is ignored.
        return new WallpaperAsset() {
            @Override
            public Bitmap loadBitmap(Context unused) {
                try {
                    // Read again on every load, so it follows wallpaper changes between loads.
                    return bitmapOf(WallpaperManager.getInstance(context).getDrawable());
                } catch (SecurityException e) {
                    // Without the wallpaper permission the system refuses it: there is no picture.
                    return null;
                }
            }
        };
    }

    static Bitmap bitmapOf(Drawable drawable) {
        // Only a BitmapDrawable yields a picture; any other drawable, or null, gives null.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    // Unparcelled by the app's one creator, by kind.
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(3);
}
