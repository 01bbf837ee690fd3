package com.android.customization.model.mode;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.Switch;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.welrovan.os14.launcher.R;

import app.wallpaper.recommend.PickerSection;
import com.android.wallpaper.picker.SectionView;

/**
 * The dark-mode row: a switch that follows the system's night mode and sets it. While battery
 * saver is on the switch is disabled and a tap only shows a toast.
 */
public final class DarkModeSectionController implements PickerSection {
    public static final int SWITCH_ID = 2131362452;

    /** The context the toast uses. */
    public final Context d;
    /** The section view holding the switch. */
    public SectionView e;
    public final Lifecycle lifecycle;

    public DarkModeSectionController(Context context, Lifecycle lifecycle) {
        this.d = context;
        this.lifecycle = lifecycle;
    }

    @Override
    public boolean isAvailable(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public SectionView createView(Context context) {
        e = new SectionView(context, null);
        Switch darkSwitch = new Switch(context);
        darkSwitch.setId(SWITCH_ID);
        darkSwitch.setText(R.string.dark_mode_title);
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        darkSwitch.setChecked(night == Configuration.UI_MODE_NIGHT_YES);
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        darkSwitch.setEnabled(power == null || !power.isPowerSaveMode());
        darkSwitch.setOnCheckedChangeListener((button, checked) -> applyDarkMode(context, checked));
        e.addView(darkSwitch);
        return e;
    }

    /** Sets the night mode after the platform's short animation time; refused while the switch is disabled. */
    public void applyDarkMode(Context context, boolean checked) {
        Switch darkSwitch = e.findViewById(SWITCH_ID);
        if (!darkSwitch.isEnabled()) {
            Toast.makeText(d, d.getString(2131952720), Toast.LENGTH_SHORT).show();
            return;
        }
        UiModeManager manager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        int delay = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        int mode = checked ? UiModeManager.MODE_NIGHT_YES : UiModeManager.MODE_NIGHT_NO;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                manager.setApplicationNightMode(mode);
            } else {
                manager.setNightMode(mode);
            }
        }, delay);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void release() {
        e = null;
    }
}
