package com.liveeffectlib.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/** A live wallpaper: its name (also its folder's name) and the saved thumbnail. */
public class WallpaperItem implements Parcelable {
    public String name;
    public String thumbnailPath;

    public WallpaperItem(String name) {
        this.name = name;
    }

    protected WallpaperItem(Parcel in) {
        name = in.readString();
        thumbnailPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(thumbnailPath);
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
