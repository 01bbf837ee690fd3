/*
 * Tells the colour page which tab to open on: 1 when the first selected option is one of the basic
 * colours, otherwise 0.
 */
package com.android.customization.model.color;

import java.util.function.Supplier;

/** The tab the colour page opens on: the basic colours when the selection is one of them, else the wallpaper's. */
public final class DefaultTabSupplier implements Supplier<Integer> {
    public final WallpaperColorFragment fragment;

    public DefaultTabSupplier(WallpaperColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer get() {
        // An empty selection gives 0. A selected wallpaper tile is not in colorOptions, so it also
        // gives 0. The default or a preset tile gives 1.
        return !this.fragment.selectedOptions.isEmpty()
                && this.fragment.colorOptions.contains(this.fragment.selectedOptions.get(0)) ? 1 : 0;
    }
}
