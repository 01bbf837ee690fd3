/*
 * Starts the lock-pattern chooser from a dialog button, passing on a request code derived from the
 * code this listener was built with, and then closes the dialog.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

import com.welrovan.os14.launcher.locker.ChooseLockPattern;

public final class LockPatternDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Only 101 and 102 start the chooser; any other value just dismisses.
     */
    public final int requestCode;
    public final Activity activity;

    public LockPatternDialogClickListener(Activity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        CheckBoxPreference checkBoxPreference = LauncherSetting.mMissedCallCount;
        switch (this.requestCode) {
            case 101:
                // For 101 the code passed on depends on Utilities.IS_IOS_LAUNCHER, so whatever
                // handles the result must accept either value.
                ChooseLockPattern.startChooseLockActivity(this.activity, Utilities.IS_IOS_LAUNCHER ? 1108 : 1102);
                break;
            case 102:
                ChooseLockPattern.startChooseLockActivity(this.activity, 1107);
                break;
        }
        // Runs for every code, including codes with no case.
        dialog.dismiss();
    }
}
