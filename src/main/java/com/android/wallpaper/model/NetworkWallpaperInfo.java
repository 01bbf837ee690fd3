package com.android.wallpaper.model;

import android.content.Context;
import android.net.Uri;

import asset.ContentUriAsset;
import asset.WallpaperAsset;

/** A still wallpaper behind a URI, such as a recommended one. */
public final class NetworkWallpaperInfo extends WallpaperInfo {
    public final Uri uri;

    public NetworkWallpaperInfo(Uri uri) {
        this.uri = uri;
    }

    @Override
    public WallpaperAsset getAsset(Context context) {
        return new ContentUriAsset(context, this.uri);
    }
}
