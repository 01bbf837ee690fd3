/*
 * A parcelable record of a wallpaper's name, thumbnail and category. It is written and read back
 * field by field in the same order. isSaved tells a local file path from a URL.
 */
package com.liveeffectlib.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A live wallpaper: its name (also its folder's name), its thumbnail (the saved file, or for one of
 * the store's not yet saved its picture's URL) and the store's category of it.
 */
public class WallpaperItem implements Parcelable {
    public String name;
    public String thumbnailPath;
    public String category;

    public WallpaperItem(String name) {
        this.name = name;
    }

    protected WallpaperItem(Parcel in) {
        name = in.readString();
        thumbnailPath = in.readString();
        category = in.readString();
    }

    /** Saved ones carry their file (markSavedItems, PreviewSaveTarget); the store's a URL until then. */
    public boolean isSaved() {
        // A null thumbnail counts as not saved. Any value containing "://" is taken as a URL;
        // anything else counts as a saved file.
        return thumbnailPath != null && !thumbnailPath.contains("://");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor: name,
        // thumbnail, category.
        dest.writeString(name);
        dest.writeString(thumbnailPath);
        dest.writeString(category);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WallpaperItem> CREATOR = new Parcelable.Creator<WallpaperItem>() {
        @Override
        public WallpaperItem createFromParcel(Parcel in) {
            return new WallpaperItem(in);
        }

        @Override
        public WallpaperItem[] newArray(int size) {
            return new WallpaperItem[size];
        }
    };
}
