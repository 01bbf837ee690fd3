/*
 * Handles a button on a LauncherSetting dialog by selector. Selector 0 forwards to
 * LauncherSetting.handleDialogClick, and any other value opens a second dialog asking the user to
 * confirm a settings reset.
 */
package com.welrovan.os14.launcher;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final LauncherSetting setting;

    public SettingsDialogClickListener(LauncherSetting launcherSetting, int selector) {
        this.selector = selector;
        this.setting = launcherSetting;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        LauncherSetting launcherSetting = this.setting;
        switch (this.selector) {
            case 0:
                LauncherSetting.handleDialogClick(launcherSetting, dialog);
                return;
            default:
                CheckBoxPreference checkBoxPreference = LauncherSetting.mMissedCallCount;
                launcherSetting.getClass();
                // Yes hands the reset to ResetConfirmClickListener together with the index of the
                // button that opened this prompt. No has no listener and only closes the prompt.
                // The first dialog is not dismissed here.
                new MaterialAlertDialogBuilder(launcherSetting).setTitle(R.string.setting_reset).setMessage(R.string.setting_reset_intro).setPositiveButton(R.string.yes, new ResetConfirmClickListener(launcherSetting, which)).setNegativeButton(R.string.no, null).show();
                return;
        }
    }
}
