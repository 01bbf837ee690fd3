/*
 * Forwards a dialog button click to LauncherSetting.handlePreferenceDialogClick, passing the
 * settings screen, preference and activity given at construction plus the dialog. The handler
 * decides what happens, and which button was pressed is not passed on.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.Preference;

public final class SettingPreferenceDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final LauncherSetting setting;
    public final Preference preference;

    public SettingPreferenceDialogListener(Activity activity, Preference preference, LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
        this.preference = preference;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        LauncherSetting.handlePreferenceDialogClick(this.setting, this.preference, this.activity, dialog);
    }
}
