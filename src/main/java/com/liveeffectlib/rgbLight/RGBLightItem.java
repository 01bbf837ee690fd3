/*
 * Describes one preset RGB light effect that cannot change once built and can be passed between
 * components as a Parcelable. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them, so the two must change together. Unparcelling is handled through
 * TypedParcelCreator rather than a creator in this class.
 */
package com.liveeffectlib.rgbLight;

import android.os.Parcel;
import android.os.Parcelable;

import app.listeners.TypedParcelCreator;

/** One RGB light effect in the list: its key, icon and title, and the values it sets. */
public final class RGBLightItem implements Parcelable {
    public final String key;
    public final int iconRes, titleRes, effectType, strength, duration;
    public final int[] colors;

    public RGBLightItem(String key, int iconRes, int titleRes, int effectType, int[] colors, int strength, int duration) {
        this.key = key;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.effectType = effectType;
        // The array is stored as given, so a caller that changes it later changes this item's
        // colours too.
        this.colors = colors;
        this.strength = strength;
        this.duration = duration;
    }

    public RGBLightItem(Parcel in) {
        // Reads key, icon, title, type, colours, strength and duration, the exact order
        // writeToParcel uses.
        this(in.readString(), in.readInt(), in.readInt(), in.readInt(), in.createIntArray(), in.readInt(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(iconRes);
        dest.writeInt(titleRes);
        dest.writeInt(effectType);
        // Pairs with createIntArray on the read side, which rebuilds the array with its length.
        dest.writeIntArray(colors);
        dest.writeInt(strength);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Unparcelled by the app's one creator, by kind.
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(0);
}
