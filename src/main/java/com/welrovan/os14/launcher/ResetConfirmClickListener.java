/*
 * A dialog listener that wipes the default shared preferences, clears the swipe-gesture flag and
 * recreates the settings activity so that every entry reloads.
 */
package com.welrovan.os14.launcher;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * Puts every setting back to its default and shows the settings afresh.
 */
public final class ResetConfirmClickListener implements DialogInterface.OnClickListener {
    public final LauncherSetting setting;
    public final int which;

    public ResetConfirmClickListener(LauncherSetting setting, int which) {
        this.setting = setting;
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        // commit writes synchronously, so the recreated screen reads the cleared store; this also
        // clears the privacy-tip flag, so the tip shows again.
        PreferenceManager.getDefaultSharedPreferences(setting).edit().clear().commit();
        // The swipe box reads this static flag rather than the store, so the flag has to be reset
        // separately.
        Workspace.mSwipeGestureOn = false;
        dialog.dismiss();
        Toast.makeText(setting, R.string.setting_reset_done, Toast.LENGTH_SHORT).show();
        setting.recreate();
    }
}
