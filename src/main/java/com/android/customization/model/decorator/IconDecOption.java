/*
 * Holds one icon-decoration choice: title, scale, x/y offsets, position index, an IconMarkBean and
 * a deprecated id array. It can be passed through a Parcel or serialised to JSON with Gson. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them. Equality is
 * based on title, index and bean only.
 */
package com.android.customization.model.decorator;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import parcel.ParcelCreator;

import option.CustomizationManager;
import option.CustomizationOption;

@Keep
public class IconDecOption implements CustomizationOption, Parcelable {

    public static final Parcelable.Creator<IconDecOption> CREATOR =
            new ParcelCreator(2);
    /**
     * These defaults (scale 1, zero offsets, index -1) survive only in the value constructors; the
     * Parcel constructor overwrites every field.
     */
    public float decScale = 1.0f;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    public int index = -1;
    public String decTitle;
    /**
     * Only the int-array constructor and the Parcel path set this; the copy constructor leaves it
     * null and equals ignores it.
     */
    @Deprecated public int[] decIds;
    public IconMarkBean iconMarkBean;

    /**
     * Read order must match writeToParcel exactly (string, int array, three floats, parcelable,
     * int); changing one without the other misreads every later field.
     */
    public IconDecOption(Parcel parcel) {
        this.decTitle = parcel.readString();
        this.decIds = parcel.createIntArray();
        this.decScale = parcel.readFloat();
        this.offsetX = parcel.readFloat();
        this.offsetY = parcel.readFloat();
        this.iconMarkBean = (IconMarkBean) parcel.readParcelable(IconMarkBean.class.getClassLoader());
        this.index = parcel.readInt();
    }

    /**
     * The bean reference is shared, not copied, so changes to the bean show in both objects.
     */
    public IconDecOption(IconDecOption iconDecOption) {
        this.decTitle = iconDecOption.decTitle;
        this.decScale = iconDecOption.decScale;
        this.offsetX = iconDecOption.offsetX;
        this.offsetY = iconDecOption.offsetY;
        this.index = iconDecOption.index;
        this.iconMarkBean = iconDecOption.iconMarkBean;
    }

    public IconDecOption(String decTitle, IconMarkBean iconMarkBean) {
        this.decTitle = decTitle;
        this.iconMarkBean = iconMarkBean;
    }

    /**
     * A fresh bean is created so that equals always has a bean to compare on this path.
     */
    public IconDecOption(String decTitle, int[] decIds) {
        this.decTitle = decTitle;
        this.decIds = decIds;
        this.iconMarkBean = new IconMarkBean();
    }

    @Override // CustomizationOption
    public void bindThumbnailTile(View view) {}

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * TextUtils.equals treats two null titles as equal; scale, offsets and decIds do not affect
     * equality, and the receiver's bean must be non-null.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof IconDecOption) {
            IconDecOption iconDecOption = (IconDecOption) obj;
            if (TextUtils.equals(this.decTitle, iconDecOption.decTitle)
                    && this.index == iconDecOption.index
                    && this.iconMarkBean.equals(iconDecOption.iconMarkBean)) {
                return true;
            }
        }
        return false;
    }

    @Override // CustomizationOption
    public int getLayoutResId() {
        return 0;
    }

    @Override // CustomizationOption
    public String getTitle() {
        return this.decTitle;
    }

    /**
     * Always reports active, whatever manager is passed.
     */
    @Override
    public boolean isActive(CustomizationManager manager) {
        return true;
    }

    /**
     * Gson serialises the instance fields by reflection, including decIds and the nested bean,
     * while the static CREATOR is skipped.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(this.decTitle);
        parcel.writeIntArray(this.decIds);
        parcel.writeFloat(this.decScale);
        parcel.writeFloat(this.offsetX);
        parcel.writeFloat(this.offsetY);
        // Flags 0 means the bean is written with no special write flags.
        parcel.writeParcelable(this.iconMarkBean, 0);
        parcel.writeInt(this.index);
    }
}
