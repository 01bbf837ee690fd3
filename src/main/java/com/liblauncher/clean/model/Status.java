/*
 * Wraps a single string carried through a Parcel: writeToParcel writes it, and the Parcel
 * constructor reads it back in the same position. Nothing else is written, so the order always
 * matches. CREATOR is the shared TypedParcelCreator.
 */
package com.liblauncher.clean.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.listeners.TypedParcelCreator;

/**
 * The state of a process, as /proc/<pid>/status gives it, for the memory cleaner; handed between processes whole
 * (its creator is app.listeners.TypedParcelCreator).
 */
public final class Status implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(6);
    public final String content;

    public Status(Parcel parcel) {
        content = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
