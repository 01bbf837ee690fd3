/*
 * Ties the control bar to the system screen brightness, converting between the setting's 0..255
 * scale and the bar's 0..100 level.
 */
package controlbar;

import android.content.Context;
import android.util.AttributeSet;
import android.provider.Settings;

/** The screen brightness bar; writing needs the write-settings permission, else it only redraws. */
public final class BrightnessControlView extends ControlBarView {

    public BrightnessControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int readLevel() {
        // 128 is the fallback when the setting is unset, and it reads as 100*128/255 = 50.
        return 100 * Settings.System.getInt(getContext().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 128) / 255;
    }

    @Override
    public void applyLevel(int level) {
        if (Settings.System.canWrite(getContext())) {
            // Integer division rounds down, so level 50 writes 50*255/100 = 127.
            Settings.System.putInt(getContext().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, level * 255 / 100);
        }
    }
}
