/*
 * Gives each step fragment the activity's shared builder. It may be called only while the fragment
 * is attached to a CustomThemeActivity; otherwise requireActivity or the cast throws.
 */
package com.android.customization.picker.theme;

import androidx.fragment.app.Fragment;

import support.CustomTheme;

/** A step of CustomThemeActivity, shown in its custom_theme_step_fragment container. */
public abstract class CustomThemeStepFragment extends Fragment {
    /** What the steps build, kept by the activity across steps. */
    CustomTheme.Builder builder() {
        return ((CustomThemeActivity) requireActivity()).editState.builder;
    }
}
