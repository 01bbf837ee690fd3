/*
 * One icon background, made by name or copied from another. Equality goes by name and list index
 * only, so edited copies still match the original.
 */
package com.android.customization.model.iconback;

/**
 * An icon background: its name, its place in the list (index) and how the icon sits on it
 * (maskScale, offsetX, offsetY, set by the edit sheet's sliders).
 */
public final class IconBackOption {
    public final String name;
    /**
     * Zero until the list sets it.
     */
    public int index;
    /**
     * Starts at 1 with no offset, the icon unchanged on its background.
     */
    public float maskScale = 1f;
    public float offsetX;
    public float offsetY;

    public IconBackOption(String name) {
        this.name = name;
    }

    /**
     * Field-by-field copy, so edits to the copy leave the original alone.
     */
    public IconBackOption(IconBackOption other) {
        this.name = other.name;
        this.index = other.index;
        this.maskScale = other.maskScale;
        this.offsetX = other.offsetX;
        this.offsetY = other.offsetY;
    }

    // The same background at the same place in the list, however it is edited.
    @Override
    public boolean equals(Object obj) {
        // maskScale and the offsets are ignored. The name must not be null, or equals and hashCode
        // throw.
        return obj instanceof IconBackOption && ((IconBackOption) obj).index == this.index
                && ((IconBackOption) obj).name.equals(this.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same name and index that equals compares.
        return this.name.hashCode() * 31 + this.index;
    }
}
