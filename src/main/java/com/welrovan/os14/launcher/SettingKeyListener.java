/*
 * Forwards every key event on a dialog to LauncherSetting.handleDialogKey, whatever the key or
 * action. It returns false so the dialog still handles the key itself as usual.
 */
package com.welrovan.os14.launcher;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class SettingKeyListener implements DialogInterface.OnKeyListener {
    public final LauncherSetting setting;

    public SettingKeyListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        LauncherSetting.handleDialogKey(this.setting);
        return false;
    }
}
