/*
 * Marker type with no fields. Every instance equals every other, the hash is constant, and
 * parcelling writes nothing, while reading back yields a new, equal instance.
 */
package com.android.customization.model.decorator;

import android.os.Parcel;
import android.os.Parcelable;

/** The themed-icon mark an icon decoration carries; the server's JSON is parsed into it. */
public final class IconMarkBean implements Parcelable {
    public static final Parcelable.Creator<IconMarkBean> CREATOR = new Parcelable.Creator<IconMarkBean>() {
        @Override
        public IconMarkBean createFromParcel(Parcel parcel) {
            return new IconMarkBean();
        }

        @Override
        public IconMarkBean[] newArray(int size) {
            return new IconMarkBean[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // With no state to compare, the type alone decides equality; the constant hash below keeps
        // the equals contract.
        return obj instanceof IconMarkBean;
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
