package com.android.customization.picker.theme;

import androidx.recyclerview.widget.RecyclerView;

import data.ThemeOption;
import option.CustomizationManager;
import picker.OptionSelectorController;

/**
 * The picker's theme section: the themes on offer in a list (n, a grid when m), the applied one
 * selected (p). c_2 type 2 fills it when the options arrive; j_2 applies what a tap picks.
 */
public final class k_2 {
    public final CustomizationManager g;
    public final boolean m;
    public final RecyclerView n;
    public OptionSelectorController o;
    public ThemeOption p;

    public k_2(CustomizationManager manager, RecyclerView list, boolean useGrid) {
        this.g = manager;
        this.n = list;
        this.m = useGrid;
    }
}
