/*
 * Holds one string that writeToParcel writes and the Parcel constructor reads back. It is the only
 * field on either side, so a parcelled copy rebuilds an equal object. The shared
 * TypedParcelCreator serves as CREATOR.
 */
package com.liblauncher.clean.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.listeners.TypedParcelCreator;

/**
 * The control groups of a process, as /proc/<pid>/cgroup lists them, for the memory cleaner; handed between processes whole
 * (its creator is app.listeners.TypedParcelCreator).
 */
public final class Cgroup implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(5);
    public final String content;

    public Cgroup(Parcel parcel) {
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
