/*
 * Pairs a ComponentName with a UserHandle as a value type for maps and sets, with equals and
 * hashCode over both fields, and lets it travel in a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order, component then user. CREATOR is the
 * Parcelable.Creator field the platform looks up to rebuild instances.
 */
package com.welrovan.os14.launcher.util;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;

import java.util.Objects;

import app.listeners.TypedParcelCreator;

/**
 * An app component for one user: equal keys name the same launchable app.
 */
public final class ComponentKey implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(7);
    public final ComponentName componentName;
    public final UserHandle user;

    public ComponentKey(ComponentName componentName, UserHandle user) {
        this.componentName = componentName;
        this.user = user;
    }

    public ComponentKey(Parcel parcel) {
        // Fields are read in the order writeToParcel wrote them; each readFromParcel returns null
        // where null was written.
        componentName = ComponentName.readFromParcel(parcel);
        user = UserHandle.readFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ComponentName.writeToParcel(componentName, dest);
        UserHandle.writeToParcel(user, dest);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals lets either field be null: two keys with the same component and null
        // users are equal.
        return o instanceof ComponentKey && Objects.equals(((ComponentKey) o).componentName, componentName)
                && Objects.equals(((ComponentKey) o).user, user);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal keys land in the same HashMap
        // bucket.
        return Objects.hash(componentName, user);
    }
}
