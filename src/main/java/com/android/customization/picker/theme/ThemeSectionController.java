/*
 * Holds the theme section's state: the manager, the list, whether it is laid out as a grid, the
 * option selector and the applied option. The constructor sets only the first three.
 */
package com.android.customization.picker.theme;

import androidx.recyclerview.widget.RecyclerView;

import data.ThemeOption;
import option.CustomizationManager;
import picker.OptionSelectorController;

/**
 * The picker's theme section: the themes on offer in a list (a grid when useGrid), the applied one
 * selected (appliedTheme). c_2 type 2 fills it when the options arrive; ThemeSelectedListener applies what a tap picks.
 */
public final class ThemeSectionController {
    public final CustomizationManager manager;
    public final boolean useGrid;
    public final RecyclerView list;
    /**
     * Not created by the constructor; null until assigned.
     */
    public OptionSelectorController selector;
    /**
     * Set by ThemeSelectedListener each time an option is picked.
     */
    public ThemeOption appliedTheme;

    public ThemeSectionController(CustomizationManager manager, RecyclerView list, boolean useGrid) {
        this.manager = manager;
        this.list = list;
        this.useGrid = useGrid;
    }
}
