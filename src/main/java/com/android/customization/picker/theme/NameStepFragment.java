/*
 * Builds a single-line EditText prefilled with the shared builder's title and wraps it in a
 * FrameLayout so it sits at the top of the step.
 */
package com.android.customization.picker.theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welrovan.os14.launcher.R;

/** The custom theme's last step: its name, starting from the edited theme's. */
public final class NameStepFragment extends CustomThemeStepFragment {
    /**
     * Replaced each time the view is built, so a reference kept from an earlier view points at a
     * field no longer shown.
     */
    public EditText nameEditor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.nameEditor = new EditText(requireContext());
        this.nameEditor.setHint(R.string.custom_theme_name_hint);
        this.nameEditor.setSingleLine();
        // Filled from the builder on every view build, not from an earlier EditText.
        this.nameEditor.setText(builder().title);
        // One line at the top of the step, not a field the step's whole height.
        android.widget.FrameLayout page = new android.widget.FrameLayout(requireContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and only as tall as its text.
        page.addView(this.nameEditor, new android.widget.FrameLayout.LayoutParams(-1, -2));
        return page;
    }
}
