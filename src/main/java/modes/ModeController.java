/*
 * Reads a named Settings.System integer, and separately passes a chosen mode to an IntConsumer.
 * applyMode does not write the setting itself.
 */
package modes;

import android.content.Context;
import android.provider.Settings;

import java.util.function.IntConsumer;

/**
 * Keeps a control-centre switch in step with a two-state system setting (0 off, 1 on), such as the
 * screen brightness mode. SettingsObserver type 1 reads the setting again when it changes and
 * re-applies modes 0 and 1. Unrelated to OverflowRows, which holds the top-site rows.
 */
public final class ModeController {
    public final Context context;
    public final String setting;
    public final IntConsumer applier;

    public ModeController(Context context, String setting, IntConsumer applier) {
        this.context = context;
        this.setting = setting;
        this.applier = applier;
    }

    /** The setting's value, -1 when it has none. */
    public int getMode() {
        // getInt with a default returns -1 instead of throwing when the setting is missing or is
        // not a number.
        return Settings.System.getInt(this.context.getContentResolver(), this.setting, -1);
    }

    public void applyMode(int mode) {
        this.applier.accept(mode);
    }
}
