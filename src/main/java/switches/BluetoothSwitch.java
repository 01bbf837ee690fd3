/*
 * Reads the adapter through BluetoothManager to set the icon's selected state. On a tap it asks
 * the system to turn Bluetooth on, turns it off directly on releases before Android 13, or opens
 * the Bluetooth settings. A missing BLUETOOTH_CONNECT grant stops the tap at a prompt before the
 * adapter is touched.
 */
package switches;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.ui.PermissionDialogListener;

/** The switch widget's Bluetooth toggle: its icon is selected while Bluetooth is on. */
public final class BluetoothSwitch extends IconSwitch {

    public BluetoothSwitch(Activity activity) {
        super(activity);
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) ((Activity) host).getSystemService(Context.BLUETOOTH_SERVICE);
        // Null when the device has no Bluetooth service; refresh then shows the icon unselected,
        // and toggle does nothing.
        return manager == null ? null : manager.getAdapter();
    }

    @Override
    public void refresh() {
        BluetoothAdapter adapter = adapter();
        // iconView is null before bindIcon and after release, so refresh does nothing then.
        if (iconView != null) iconView.setSelected(adapter != null && adapter.isEnabled());
    }

    @Override
    public String getLabel() {
        return "Bluetooth";
    }

    // From Android 12 on, Bluetooth needs BLUETOOTH_CONNECT; the prompt's button asks for it. The prompt takes
    // WidgetBase's Material dialog theme, as the launcher's own theme is no Material one.
    @Override
    void toggle() {
        Activity activity = (Activity) host;
        // Below Android 12 the runtime check is skipped, because the older Bluetooth permissions
        // are granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && activity.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            new MaterialAlertDialogBuilder(activity, 2132017560).setTitle(2131952867)
                    .setPositiveButton(android.R.string.ok, new PermissionDialogListener(this, 1)).show();
            return;
        }
        BluetoothAdapter adapter = adapter();
        // With no adapter there is nothing to switch, and the icon is left as it was.
        if (adapter == null) return;
        // Apps may no longer switch Bluetooth themselves from Android 13 on: the system asks the user.
        if (!adapter.isEnabled()) activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) adapter.disable();
        else activity.startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
        refresh();
    }
}
