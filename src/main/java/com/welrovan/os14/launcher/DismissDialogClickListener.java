/*
 * Closes the dialog whose button was clicked. Every selector value (0, 1, 2 or any other) ends in
 * the same dismiss call, so neither the selector nor the clicked button changes the outcome.
 */
package com.welrovan.os14.launcher;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Only read by the switch in onClick, and no value changes what the click does.
     */
    public final int selector;

    public DismissDialogClickListener(int selector) {
        this.selector = selector;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.selector) {
            case 0:
            case 1:
                CheckBoxPreference checkBoxPreference = LauncherSetting.mMissedCallCount;
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
