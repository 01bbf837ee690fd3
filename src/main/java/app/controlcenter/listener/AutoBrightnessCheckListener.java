/*
 * Turns the auto-brightness switch into a write of Settings.System.SCREEN_BRIGHTNESS_MODE through
 * the panel's context: checked selects automatic mode and unchecked selects manual. Without the
 * settings-write grant nothing is written and the switch is flipped back.
 */
package app.controlcenter.listener;

import android.provider.Settings;
import android.widget.CompoundButton;

import com.welrovan.controlcenter.ControlCenterPanel;

public final class AutoBrightnessCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ControlCenterPanel panel;

    public AutoBrightnessCheckListener(ControlCenterPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writing Settings.System needs the WRITE_SETTINGS grant (putInt throws without it): the
        // mode stays as it is, and so does the switch.
        if (!Settings.System.canWrite(panel.getContext())) {
            // The listener is detached while the switch is reverted, so setChecked does not call
            // back into this method, and is then attached again.
            buttonView.setOnCheckedChangeListener(null);
            buttonView.setChecked(!isChecked);
            buttonView.setOnCheckedChangeListener(this);
            return;
        }
        Settings.System.putInt(
                panel.getContext().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                isChecked
                        ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                        : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
        );
    }

}
