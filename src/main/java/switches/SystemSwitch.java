/*
 * One class serves four toggles, chosen by the key string given at construction. isOn reads the
 * current value from a system service or from Settings.System. toggle writes the opposite value or
 * hands off to the system, and refresh copies isOn into the icon's selected state. Any key other
 * than the first three is treated as the ringer.
 */
package switches;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;


/**
 * The switch widget's toggles held by the system: Wi-Fi, auto-rotation and auto-brightness (both
 * need the write-settings permission) and the ringer (sound or vibrate). The icon is selected while the setting is on.
 */
public final class SystemSwitch extends IconSwitch {
    /**
     * These are also the labels shown, since getLabel returns the key unchanged.
     */
    public static final String WIFI = "wifi", ROTATION = "rotation", RINGER = "ringer", BRIGHTNESS = "brightness";
    private final String key;

    public SystemSwitch(Activity activity, String key) {
        super(activity);
        this.key = key;
    }

    /**
     * Missing settings read as 0, so a device without the entry reports off.
     */
    private boolean isOn() {
        Activity activity = (Activity) host;
        switch (key) {
            case WIFI:
                return ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
            case ROTATION:
                return Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
            case BRIGHTNESS:
                return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0)
                        == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
            default:
                // Only normal mode counts as on; vibrate and silent both read as off.
                return ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        }
    }

    @Override
    void toggle() {
        Activity activity = (Activity) host;
        // Read once before the change, so each branch writes the opposite of what was on.
        boolean on = isOn();
        switch (key) {
            case WIFI:
                // From Android 10 on apps may not switch Wi-Fi: the system's panel does.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.startActivity(new Intent(Settings.Panel.ACTION_WIFI));
                } else {
                    ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(!on);
                }
                break;
            case ROTATION:
                // Without the permission nothing is written, and the icon keeps its state.
                if (checkWriteSettingsPermission()) {
                    Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, on ? 0 : 1);
                }
                break;
            case BRIGHTNESS:
                if (checkWriteSettingsPermission()) {
                    // 1 is SCREEN_BRIGHTNESS_MODE_AUTOMATIC and 0 is the manual mode, the values
                    // isOn compares.
                    Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, on ? 0 : 1);
                }
                break;
            // On goes to vibrate, and off (vibrate or silent) goes to normal, so silent is never
            // entered from here.
            default:
                ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE))
                        .setRingerMode(on ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL);
        }
        refresh();
    }

    @Override
    public void refresh() {
        if (iconView != null) iconView.setSelected(isOn());
    }

    @Override
    public String getLabel() {
        return key;
    }
}
