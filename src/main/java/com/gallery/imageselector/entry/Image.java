/*
 * Carries one media item and passes it between screens as a Parcelable. Two Images are equal when
 * their paths are, so lists match entries by path alone.
 */
package com.gallery.imageselector.entry;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.listeners.TypedParcelCreator;

/** A picture from the media store. */
public final class Image implements Parcelable {
    public final String path;
    public final long time;
    public final String name;
    public final String mimeType;
    public final Uri uri;
    /**
     * Not final and not parcelled, so an Image that crosses a Parcel reads a duration of 0
     * afterwards.
     */
    public long duration;

    public Image(String path, long time, String name, String mimeType, Uri uri) {
        this.path = path;
        this.time = time;
        this.name = name;
        this.mimeType = mimeType;
        this.uri = uri;
    }

    /** A media-store row whose fourth value is a number: a video's duration, 1 for a picture. */
    public Image(String path, long time, String name, long duration, Uri uri) {
        // The cast selects the String constructor, so mimeType stays null.
        this(path, time, name, (String) null, uri);
        this.duration = duration;
    }

    public Image(Parcel in) {
        // Reads the fields in exactly writeToParcel's order; changing one order without the other
        // shifts every later field.
        this(in.readString(), in.readLong(), in.readString(), in.readString(), in.readParcelable(Uri.class.getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(time);
        dest.writeString(name);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Only the path counts; time, name and Uri play no part.
        return o instanceof Image && ((Image) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    // Unparcelled by the app's one creator, by kind.
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(1);
}
