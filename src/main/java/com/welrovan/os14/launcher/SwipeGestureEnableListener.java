/*
 * Turns on the swipe-down gesture when a dialog button is pressed. It sets the home screen's
 * in-memory flag, saves "1" under pref_guesture_swipe_down, and checks the swipe preference. If an
 * optional second preference was given, it is disabled and unchecked.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

import com.welrovan.os14.launcher.setting.data.SettingData;

public final class SwipeGestureEnableListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final CheckBoxPreference secondaryPref;
    public final CheckBoxPreference swipeDownPref;

    public SwipeGestureEnableListener(Activity activity, CheckBoxPreference swipeDownPref, CheckBoxPreference secondaryPref) {
        this.activity = activity;
        this.swipeDownPref = swipeDownPref;
        this.secondaryPref = secondaryPref;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        CheckBoxPreference checkBoxPreference = LauncherSetting.mMissedCallCount;
        // The flag is set directly as well as saved, so the home screen acts on it without
        // rereading the setting.
        Workspace.mSwipeGestureOn = true;
        SettingData.setGuestureAction(this.activity, "pref_guesture_swipe_down", "1");
        this.swipeDownPref.setChecked(true);
        CheckBoxPreference secondaryPref = this.secondaryPref;
        // The second preference may be null, in which case only the swipe preference changes.
        if (secondaryPref != null) {
            secondaryPref.setEnabled(false);
            this.secondaryPref.setChecked(false);
        }
        dialog.dismiss();
    }
}
