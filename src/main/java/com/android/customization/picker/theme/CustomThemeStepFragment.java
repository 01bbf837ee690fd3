package com.android.customization.picker.theme;

import androidx.fragment.app.Fragment;

import support.ThemeConflict;

/** A step of CustomThemeActivity, shown in its custom_theme_step_fragment container. */
public abstract class CustomThemeStepFragment extends Fragment {
    /** What the steps build, kept by the activity across steps. */
    ThemeConflict.Builder builder() {
        return ((CustomThemeActivity) requireActivity()).editState.builder;
    }
}
