/*
 * One launcher grid size, with a title, rows and columns, plus the provider's name and the in-use
 * flag. It is active only by that flag, whatever manager is asked. Equality and hashing use title,
 * rows and columns only.
 */
package com.android.customization.model.grid;

import android.text.TextUtils;
import android.view.View;

import option.CustomizationManager;
import option.CustomizationOption;

/**
 * A launcher grid size the grid picker offers, as the grid provider lists it: e is the name the
 * provider knows it by, b whether it is the grid in use. Serializable: the grid page keeps the selected one in
 * its saved state.
 */
public final class GridOption implements CustomizationOption, java.io.Serializable {
    public final String title;
    public final String e;
    public final boolean b;
    public final int rows;
    public final int cols;

    public GridOption(String title, String name, boolean isCurrent, int rows, int cols) {
        this.title = title;
        this.e = name;
        this.b = isCurrent;
        this.rows = rows;
        this.cols = cols;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public boolean isActive(CustomizationManager manager) {
        // The manager is ignored; the flag fixed at construction decides.
        return this.b;
    }

    @Override
    public void bindThumbnailTile(View view) {
        view.setContentDescription(this.title);
    }

    // Its tile is the list's own.
    @Override
    public int getLayoutResId() {
        return 0;
    }

    // The same grid whether or not it is the one in use.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GridOption)) {
            return false;
        }
        GridOption other = (GridOption) obj;
        // e and b are ignored, so the same size from the provider matches whether or not it is in
        // use.
        return TextUtils.equals(this.title, other.title) && this.rows == other.rows && this.cols == other.cols;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, as title hash × 961 + rows × 31 + cols; a
        // 4 × 4 grid adds 128 to the title part.
        return (this.title == null ? 0 : this.title.hashCode()) * 31 * 31 + this.rows * 31 + this.cols;
    }
}
