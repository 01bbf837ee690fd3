/*
 * Builds the dark-mode section view on Android 10 and above. The switch is checked from the
 * configuration's night bits and enabled only when battery saver is off. Changes go to f, which
 * applies them. createView makes a new view on each call, and release drops the reference to it.
 */
package com.android.customization.model.mode;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.Switch;

import androidx.lifecycle.Lifecycle;
import androidx.window.embedding.f;

import com.welrovan.os14.launcher.R;

import app.wallpaper.recommend.PickerSection;
import com.android.wallpaper.picker.SectionView;

/**
 * The dark-mode row: a switch that follows the system's night mode and sets it. While battery
 * saver is on the switch is disabled and a tap only shows a toast.
 */
public final class DarkModeSectionController implements PickerSection {
    /**
     * Fixed id so other code can find the switch in the section.
     */
    public static final int SWITCH_ID = R.id.dark_mode_switch;

    /** The context the toast uses. */
    public final Context context;
    /** The section view holding the switch. */
    public SectionView sectionView;
    public final Lifecycle lifecycle;

    public DarkModeSectionController(Context context, Lifecycle lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;
    }

    @Override
    public boolean isAvailable(Context context) {
        // Offered only from API 29 (Android 10), the first level with a system-wide dark theme.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public SectionView createView(Context context) {
        sectionView = new SectionView(context, null);
        Switch darkSwitch = new Switch(context);
        darkSwitch.setId(SWITCH_ID);
        darkSwitch.setText(R.string.dark_mode_title);
        // Masks uiMode down to its night bits; only NIGHT_YES checks the switch, so an undefined
        // mode shows it off.
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        darkSwitch.setChecked(night == Configuration.UI_MODE_NIGHT_YES);
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Stays enabled when there is no power service, so the switch is never locked by a missing
        // service.
        darkSwitch.setEnabled(power == null || !power.isPowerSaveMode());
        // f sets the night mode after the platform's short animation time; refused while the switch is disabled.
        darkSwitch.setOnCheckedChangeListener((button, checked) -> new f(this, 0).applyDarkModeSwitch(context, checked));
        // Each call replaces the stored section view with a new one.
        sectionView.addView(darkSwitch);
        return sectionView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void release() {
        sectionView = null;
    }
}
