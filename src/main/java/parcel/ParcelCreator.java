/*
 * Rebuilds IconDecOption objects from a Parcel and creates typed arrays of them for Parcel's array
 * readers.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.decorator.IconDecOption;

/** Creator of the picker's parcelled options; kind 2 is IconDecOption. */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The option's parcel constructor must read its fields in the order they were written.
        return new IconDecOption(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new IconDecOption[size];
    }
}
