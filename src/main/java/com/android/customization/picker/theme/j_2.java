package com.android.customization.picker.theme;

import com.welrovan.theme.ThemeUtils;

import data.ThemeOption;
import option.CustomizationOption;
import picker.OptionSelectedListener;

/** The theme section's selection listener: the picked theme becomes the section's and the applied one. */
public final class j_2 implements OptionSelectedListener {
    public final k_2 section;

    public j_2(k_2 section) {
        this.section = section;
    }

    @Override
    public void onOptionSelected(CustomizationOption option) {
        ThemeOption theme = (ThemeOption) option;
        this.section.p = theme;
        ThemeUtils.setThemePackageName(theme.context, theme.packageName);
    }
}
