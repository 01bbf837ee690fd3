/*
 * Wallpaper entry for the system's built-in wallpaper. Like the current-wallpaper entry, it has no
 * fields and parcels nothing.
 */
package com.android.wallpaper.model;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import asset.WallpaperAsset;

import app.listeners.TypedParcelCreator;

/** The system's built-in still wallpaper, the one a reset goes back to. */
public final class SystemStaticWallpaperInfo extends WallpaperInfo {
    public SystemStaticWallpaperInfo() {
    }

    public SystemStaticWallpaperInfo(Parcel parcel) {
    }

    @Override
    public WallpaperAsset getAsset(Context context) {
        return new WallpaperAsset() {
            @Override
            public Bitmap loadBitmap(Context unused) {
                // getBuiltInDrawable gives the system default, which is turned into a bitmap by
                // the current-wallpaper helper, so a non-bitmap drawable gives null.
                return CurrentWallpaperInfoVN.bitmapOf(WallpaperManager.getInstance(context).getBuiltInDrawable());
            }
        };
    }

    // Unparcelled by the app's one creator, by kind.
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(4);
}
