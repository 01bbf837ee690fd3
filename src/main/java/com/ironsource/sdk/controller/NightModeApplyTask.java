/*
 * When run, applies the switch's requested night mode through UiModeManager: checked means night
 * and unchecked means day. control and darkModeSwitch are stored but not used here.
 */
package com.ironsource.sdk.controller;

import android.app.UiModeManager;
import android.content.Context;
import android.os.Build;
import android.widget.Switch;

import com.android.customization.model.mode.DarkModeSectionController;

import system.ServiceHelper;

/**
 * The app's own task (not an ironSource class): sets the night mode
 * the dark-mode switch asked for, once the platform's short animation time has passed (f).
 */
public final class NightModeApplyTask implements Runnable {
    public final DarkModeSectionController control;
    public final Context context;
    public final Switch darkModeSwitch;
    public final boolean isChecked;

    public NightModeApplyTask(DarkModeSectionController control, Context context, Switch darkModeSwitch, boolean isChecked) {
        this.control = control;
        this.context = context;
        this.darkModeSwitch = darkModeSwitch;
        this.isChecked = isChecked;
    }

    @Override
    public void run() {
        // The manager is fetched from the stored context on every run, not kept.
        UiModeManager manager = ServiceHelper.getUiModeManager(context);
        int mode = isChecked ? UiModeManager.MODE_NIGHT_YES : UiModeManager.MODE_NIGHT_NO;
        // From API 31 the app-level setApplicationNightMode is used; below it, setNightMode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            manager.setApplicationNightMode(mode);
        } else {
            manager.setNightMode(mode);
        }
    }
}
