/*
 * On a pick, it casts the option to ThemeOption, records it as the section's appliedTheme and
 * passes its context and package name to ThemeUtils.setThemePackageName.
 */
package com.android.customization.picker.theme;

import com.welrovan.theme.ThemeUtils;

import data.ThemeOption;
import option.CustomizationOption;
import picker.OptionSelectedListener;

/** The theme section's selection listener: the picked theme becomes the section's and the applied one. */
public final class ThemeSelectedListener implements OptionSelectedListener {
    public final ThemeSectionController section;

    public ThemeSelectedListener(ThemeSectionController section) {
        this.section = section;
    }

    @Override
    public void onOptionSelected(CustomizationOption option) {
        // Only ThemeOption values may reach this listener; any other option throws
        // ClassCastException.
        ThemeOption theme = (ThemeOption) option;
        this.section.appliedTheme = theme;
        ThemeUtils.setThemePackageName(theme.context, theme.packageName);
    }
}
