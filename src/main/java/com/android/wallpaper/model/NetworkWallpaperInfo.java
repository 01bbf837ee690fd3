/*
 * Still wallpaper identified by a Uri, its only state. The Uri is parcelled, used as the cache key
 * and handed to ContentUriAsset for loading.
 */
package com.android.wallpaper.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import asset.ContentUriAsset;
import asset.WallpaperAsset;

/** A still wallpaper behind a URI, such as a recommended one. */
public final class NetworkWallpaperInfo extends WallpaperInfo {
    public static final Parcelable.Creator<NetworkWallpaperInfo> CREATOR = new Parcelable.Creator<NetworkWallpaperInfo>() {
        @Override
        public NetworkWallpaperInfo createFromParcel(Parcel parcel) {
            // Reads back the single Uri that writeToParcel writes; both must keep the same order
            // and content.
            return new NetworkWallpaperInfo(parcel.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public NetworkWallpaperInfo[] newArray(int size) {
            return new NetworkWallpaperInfo[size];
        }
    };

    public final Uri uri;

    public NetworkWallpaperInfo(Uri uri) {
        this.uri = uri;
    }

    @Override
    public WallpaperAsset getAsset(Context context) {
        // Loading goes through the content URI, with the context given here.
        return new ContentUriAsset(context, this.uri);
    }

    @Override
    public String getKey(Context context) {
        // Entries with equal URIs share a key and so share cached previews.
        return this.uri.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.uri, flags);
    }
}
