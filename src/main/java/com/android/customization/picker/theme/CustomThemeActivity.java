/*
 * Hosts the two theme steps in one container and keeps the theme being edited in editState, which
 * the step fragments reach through the activity. onCreate looks up the applied stored theme, or
 * makes a new one with a random id, and builds the builder from it. It then restores the step and
 * colour kept across recreation. showStep swaps the fragment synchronously and relabels the
 * button. applyCustomTheme stores and applies the theme through ThemeManager and then closes.
 */
package com.android.customization.picker.theme;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welrovan.os14.launcher.R;

import java.util.HashMap;
import java.util.UUID;

import support.CustomTheme;

/**
 * Builds a custom theme in steps: the colour (ColorStepFragment), then the name (NameStepFragment).
 * The button under the steps (PickerClickListener 0) advances, and on the last step saves and applies
 * the theme, or offers a stored equivalent one first.
 */
public final class CustomThemeActivity extends AppCompatActivity {
    /** The theme being edited (the applied custom theme, else a new one) and what the steps set. */
    public static final class EditState {
        public final CustomTheme original;
        /**
         * Built from original; the colour step writes into it and the name step reads its title.
         */
        public final CustomTheme.Builder builder;

        EditState(CustomTheme original) {
            this.original = original;
            this.builder = new CustomTheme.Builder(original);
        }
    }

    public ThemeManager themeManager;
    public EditState editState;
    /**
     * 0 is the colour step and any other value the name step (see showStep); kept as "step" across
     * recreation.
     */
    public int currentStep;
    Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_theme);
        this.themeManager = new ThemeManager(this);
        CustomTheme original = null;
        String appliedId = this.themeManager.getAppliedId();
        // themes is null when nothing was stored yet or the stored JSON could not be parsed.
        if (this.themeManager.provider.themes != null) {
            for (CustomTheme theme : this.themeManager.provider.themes) {
                // No break, so if two stored themes share the applied id, the last one is taken.
                if (theme.id.equals(appliedId)) original = theme;
            }
        }
        if (original == null) {
            // A random id matches no stored theme, so ThemeManager.apply later adds it as a new
            // entry instead of replacing one; its packages start empty.
            original = new CustomTheme(UUID.randomUUID().toString(), getString(R.string.custom_theme_default_name), new HashMap<>());
        }
        this.editState = new EditState(original);
        // Found before showStep runs, since showStep sets this button's text.
        this.nextButton = findViewById(R.id.next_button);
        this.nextButton.setOnClickListener(new PickerClickListener(this, 0));
        // A rotation comes back to the step it left, with the colour chosen.
        String color = savedInstanceState != null ? savedInstanceState.getString(ColorStepFragment.KEY) : null;
        // Put into the builder before showStep creates the colour step, so that step finds the
        // restored colour as the current one.
        if (color != null) this.editState.builder.packages.put(ColorStepFragment.KEY, color);
        // A fresh start opens step 0; getInt also gives 0 if "step" is missing.
        showStep(savedInstanceState != null ? savedInstanceState.getInt("step") : 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The colour step's pick is written as Next writes it, so that it is kept too.
        Fragment step = getSupportFragmentManager().findFragmentById(R.id.custom_theme_step_fragment);
        if (step instanceof ColorStepFragment) ((ColorStepFragment) step).selection.applyTo(this.editState.builder);
        // Read back in onCreate to reopen the same step.
        outState.putInt("step", this.currentStep);
        // May be null when no colour was ever set; onCreate then skips the restore.
        outState.putString(ColorStepFragment.KEY, this.editState.builder.packages.get(ColorStepFragment.KEY));
    }

    public void showStep(int step) {
        this.currentStep = step;
        // Always a new fragment, so a step keeps nothing across steps except what is in the
        // builder.
        Fragment fragment = step == 0 ? new ColorStepFragment() : new NameStepFragment();
        // Now, so that the button's next tap finds this step's fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.custom_theme_step_fragment, fragment).commitNow();
        // The colour step shows custom_theme_next and the name step custom_theme_apply.
        this.nextButton.setText(step == 0 ? R.string.custom_theme_next : R.string.custom_theme_apply);
    }

    public void applyCustomTheme(CustomTheme theme) {
        // Stores the theme under its id and marks it applied, then the caller gets RESULT_OK and
        // the activity closes.
        this.themeManager.apply(theme);
        setResult(RESULT_OK);
        finish();
    }
}
