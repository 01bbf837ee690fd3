/*
 * Keeps the Context it is built with in a final public field; the class adds no behaviour of its
 * own.
 */
package bluetooth;

import android.content.Context;

/**
 * The control centre's Bluetooth switch: its screen's context, which asks for BLUETOOTH_CONNECT when needed.
 */
public final class BluetoothController {
    public final Context context;

    public BluetoothController(Context context) {
        this.context = context;
    }
}
