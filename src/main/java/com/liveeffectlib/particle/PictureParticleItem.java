/*
 * Carries a picture particle effect through a Parcel: writeToParcel writes the name, the paths and
 * the count, and the Parcel constructor reads them back in that same order.
 */
package com.liveeffectlib.particle;

import android.os.Parcel;
import android.os.Parcelable;

import app.listeners.TypedParcelCreator;

/** A particle effect whose particles are pictures: its name, the pictures' paths, how many fly. */
public final class PictureParticleItem implements Parcelable {
    public final String name;
    public final String[] picturePaths;
    public final int count;

    /**
     * Reads in the order writeToParcel writes, so a field added to one must be added at the same
     * place in the other.
     */
    public PictureParticleItem(Parcel in) {
        name = in.readString();
        picturePaths = in.createStringArray();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringArray(picturePaths);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Unparcelled by the app's one creator, by kind.
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(10);
}
