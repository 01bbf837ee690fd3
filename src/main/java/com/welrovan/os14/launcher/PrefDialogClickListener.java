/*
 * Forwards a dialog button click, with the stored activity and the dialog, to one of three static
 * handlers picked by the selector. Selector 0 goes to LauncherSetting.handleActivityDialogClick
 * and 1 goes to LauncherSetting.handleActivityDialogConfirm. Any other value goes to
 * ABCDrawerPrefActivity.handleActivityDialogConfirm. Which button was pressed is not passed on.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.welrovan.os14.launcher.setting.pref.BaseSettingActivity;

public final class PrefDialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final Activity activity;
    /**
     * Declared as the base type but cast per branch: it must be a LauncherSetting for 0 and 1 and
     * an ABCDrawerPrefActivity otherwise.
     */
    public final BaseSettingActivity settingActivity;

    public PrefDialogClickListener(BaseSettingActivity settingActivity, Activity activity, int selector) {
        this.selector = selector;
        this.settingActivity = settingActivity;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.selector) {
            case 0:
                LauncherSetting.handleActivityDialogClick((LauncherSetting) this.settingActivity, this.activity, dialog);
                return;
            case 1:
                LauncherSetting.handleActivityDialogConfirm((LauncherSetting) this.settingActivity, this.activity, dialog);
                return;
            default:
                ABCDrawerPrefActivity.handleActivityDialogConfirm((ABCDrawerPrefActivity) this.settingActivity, this.activity, dialog);
                return;
        }
    }
}
