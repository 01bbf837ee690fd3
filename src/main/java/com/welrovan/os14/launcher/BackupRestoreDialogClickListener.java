/*
 * Dispatches one dialog button click to one of five actions, chosen by the selector given at
 * construction, with the target cast to the type that action needs. Selector 0 reads a name from
 * the dialog's et_file_path field and backs up data under it. Selector 1 restores saved
 * preferences into a LauncherSetting screen and recreates the screen. Selector 2 forwards to an
 * IconListPreference, 3 requests the Bluetooth connect permission, and any other value opens the
 * system overlay-permission page for this package. Selector and target must match, or the cast in
 * that branch throws ClassCastException.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import bluetooth.BluetoothController;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.setting.sub.IconListPreference;
import com.welrovan.os14.launcher.util.FileUtil;
import com.welrovan.os14.launcher.util.UIUtil;
import com.welrovan.sidebar.EyeProtectionActivity;

public final class BackupRestoreDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 3 each have a case, and every other value falls to the
     * default.
     */
    public final int selector;
    /**
     * The object the chosen branch acts on, such as an Activity for 0 or a LauncherSetting for 1;
     * its runtime type must be the one that branch casts to.
     */
    public final Object target;

    public BackupRestoreDialogClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        switch (this.selector) {
            case 0:
                CheckBoxPreference checkBoxPreference = LauncherSetting.mMissedCallCount;
                // The name field is looked up through the dialog's decor view; if that view is
                // null the backup is skipped but the dialog is still dismissed.
                View decorView = ((Dialog) dialog).getWindow().getDecorView();
                if (decorView != null) {
                    EditText editText = (EditText) decorView.findViewById(R.id.et_file_path);
                    Context context = (Activity) target;
                    // Prefixing "" turns the Editable into a String. An empty name shows a short
                    // toast and returns before the dismiss call below.
                    if (TextUtils.isEmpty("" + ((Object) editText.getText()))) {
                        Toast.makeText(context, context.getString(R.string.prefs_err_empty_backup_name), 0).show();
                        return;
                    }
                    try {
                        // The typed text is used as the backup name exactly as entered, with no
                        // trimming.
                        UIUtil.backupData(context, "" + ((Object) editText.getText()));
                    } catch (Exception e) {
                        Toast.makeText(context, context.getString(R.string.prefs_err_backup_fail), 0).show();
                        // On any failure the folder at the base backup path plus "/" plus the name
                        // is deleted, so the failed name leaves no folder behind.
                        UIUtil.deleteDirectory(FileUtil.getBaseBackupPath() + "/" + ((Object) editText.getText()));
                    }
                }
                // Reached after both a successful and a failed backup; only the empty-name case
                // returns without dismissing.
                dialog.dismiss();
                return;
            case 1:
                CheckBoxPreference missedCallPref = LauncherSetting.mMissedCallCount;
                LauncherSetting launcherSetting = (LauncherSetting) target;
                launcherSetting.getClass();
                // Restore must run first, because the gesture flag below reads the restored value
                // back from settings.
                SettingData.restorePrefValue(launcherSetting);
                // The home screen reads the swipe gesture only as it starts: the restored one is used at once, as reset does.
                Workspace.mSwipeGestureOn = "1".equals(SettingData.getGuestureAction(launcherSetting, "pref_guesture_swipe_down"));
                dialog.dismiss();
                // The screen shows the restored values, as after a reset.
                launcherSetting.recreate();
                return;
            // Calls the preference's own onClick with a null dialog and -1, the value of
            // DialogInterface.BUTTON_POSITIVE, then closes this dialog.
            case 2:
                int defaultIndex = IconListPreference.sDefaultIndex;
                ((IconListPreference) target).onClick(null, -1);
                dialog.dismiss();
                return;
            case 3:
                // Only requests the permission and does not dismiss the dialog; the controller's
                // context field must be an Activity or the cast fails.
                PermissionHelper.requestPermissions((Activity) ((BluetoothController) target).context, new String[]{"android.permission.BLUETOOTH_CONNECT"});
                return;
            default:
                int level = EyeProtectionActivity.sLevel;
                Activity activity = (EyeProtectionActivity) target;
                activity.getClass();
                // The settings page is addressed by a package: URI built from this app's own
                // package name.
                activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())));
                dialog.dismiss();
                return;
        }
    }
}
