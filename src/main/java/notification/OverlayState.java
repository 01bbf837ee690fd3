/*
 * Reads the overlay permission once, in the constructor, so a later grant or revoke shows only in
 * a newly built OverlayState.
 */
package notification;

import android.content.Context;

import device.DeviceUtils;

/**
 * Whether the notification centre's overlay may show, as read when the state is taken:
 * ActionClickListener kind 14 closes the centre only while it may.
 */
public final class OverlayState {
    public final Settings settings;

    public OverlayState(Context context) {
        settings = new Settings(DeviceUtils.canDrawOverlays(context));
    }

    public static final class Settings {
        public final boolean enabled;

        Settings(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
