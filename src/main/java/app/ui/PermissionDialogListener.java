/*
 * Handles the positive button of several permission and confirm dialogs, with mode choosing how
 * target is cast and what happens. Mode 0 opens the system screen that lets this package write
 * system settings, and mode 1 requests the Bluetooth connect permission. Mode 2 forwards the click
 * to the dialog's target CategoryFragment. Any other mode opens the overlay-permission screen for
 * the control center panel, then closes the panel and dismisses the dialog.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import category.CategoryFragment;

import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.launcher.PermissionHelper;

import device.DeviceUtils;

import dialogs.ConfirmDialogFragment;

import app.controlcenter.listener.EyeProtectionCheckListener;

import switches.BluetoothSwitch;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object target;

    public PermissionDialogListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                WidgetBase base = (WidgetBase) target;
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                // host must be an Activity here; WidgetBase.checkWriteSettingsPermission casts it
                // the same way before it builds this dialog.
                Activity activity = (Activity) base.host;
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // A failure to start the settings screen is ignored.
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                }
                break;
            }
            case 1: {
                String[] sBlue = new String[]{Manifest.permission.BLUETOOTH_CONNECT};
                PermissionHelper.requestPermissions((Activity) ((BluetoothSwitch) target).host, sBlue);
                break;
            }
            case 2: {
                // getTargetFragment must return a CategoryFragment or the cast fails.
                CategoryFragment fragment = (CategoryFragment) ((ConfirmDialogFragment) target).getTargetFragment();
                fragment.onPositiveClick();
                break;
            }
            default: {
                EyeProtectionCheckListener listener = (EyeProtectionCheckListener) target;
                ControlCenterPanel panel = listener.panel;
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + panel.context.getPackageName()));
                DeviceUtils.startActivitySafely(panel.context, intent);
                panel.closePanel();
                dialog.dismiss();
                break;
            }
        }
    }
}
