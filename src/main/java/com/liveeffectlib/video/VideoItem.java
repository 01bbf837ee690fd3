/*
 * A WallpaperItem for video wallpapers that adds fixed per-name file locations under the app's
 * private files directory. It has its own Parcelable creator, so unparcelling gives back a
 * VideoItem and instanceof checks still hold.
 */
package com.liveeffectlib.video;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.liveeffectlib.wallpaper.WallpaperItem;

import java.io.File;

/** A video wallpaper: video.mp4 and its config.json (playback speed) in files/video/<name>/. */
public final class VideoItem extends WallpaperItem {

    public VideoItem(String name) {
        super(name);
    }

    VideoItem(Parcel in) {
        super(in);
    }

    public static File getVideoFile(Context context, String name) {
        // For the name "sea" this is video/sea/video.mp4 under the files directory; the name is
        // used exactly as given.
        return new File(context.getFilesDir(), "video/" + name + "/video.mp4");
    }

    public static File getConfigFile(Context context, String name) {
        return new File(context.getFilesDir(), "video/" + name + "/config.json");
    }

    public static final Parcelable.Creator<VideoItem> CREATOR = new Parcelable.Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            // The parcel is read by WallpaperItem's constructor, since VideoItem adds no fields of
            // its own.
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };
}
