/*
 * Forwards a dialog button click to a per-screen static handler, along with the preference and
 * activity this listener was built with. Selector 0 goes to
 * ABCDrawerPrefActivity.handlePreferenceDialogClick and any other value to
 * DesktopPrefActivity.handlePreferenceDialogClick. Which button was pressed is not passed on, so
 * both handlers treat every button alike.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.Preference;

import com.welrovan.os14.launcher.setting.pref.BaseSettingActivity;
import com.welrovan.os14.launcher.setting.pref.DesktopPrefActivity;

public final class PreferenceDialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final Activity activity;
    /**
     * Cast per branch, ABCDrawerPrefActivity for 0 and DesktopPrefActivity otherwise; a mismatch
     * throws ClassCastException on click.
     */
    public final BaseSettingActivity settingActivity;
    public final Preference preference;

    public PreferenceDialogClickListener(BaseSettingActivity settingActivity, Preference preference, Activity activity, int selector) {
        this.selector = selector;
        this.settingActivity = settingActivity;
        this.preference = preference;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.selector) {
            case 0:
                ABCDrawerPrefActivity.handlePreferenceDialogClick((ABCDrawerPrefActivity) this.settingActivity, this.preference, this.activity, dialog);
                return;
            default:
                DesktopPrefActivity.handlePreferenceDialogClick((DesktopPrefActivity) this.settingActivity, this.preference, this.activity, dialog);
                return;
        }
    }
}
