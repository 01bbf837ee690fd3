/*
 * Casts callbacks.callbackTarget to the type that kind names and sets the matching switch. Any
 * kind other than 0 and 2 is handled as the PreviewPanel case.
 */
package com.android.customization.model.color;

import android.widget.CompoundButton;

import app.callbacks.PickerCallbacks;
import app.iconpicker.PreviewPanel;
import app.listeners.SettingToggleListener;
import sections.PreviewSection;

/**
 * Shows the colour-all-icons preference, which PickerCallbacks.onSuccess read off the main thread,
 * on its switch: kind 0 the colour section's (IconColorSwitchController, whose state enabled follows), 2 a PreviewSection's,
 * 3 a PreviewPanel's.
 */
public final class ColorAllIconsSwitchTask implements Runnable {
    public final PickerCallbacks callbacks;
    public final boolean enabled;
    public final int kind;

    public ColorAllIconsSwitchTask(PickerCallbacks callbacks, boolean enabled, int kind) {
        this.callbacks = callbacks;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                IconColorSwitchController section = (IconColorSwitchController) ((SettingToggleListener) callbacks.callbackTarget).target;
                // enabled is updated before the toggle, so anything the toggle triggers reads the
                // new state.
                section.enabled = enabled;
                section.toggle.setChecked(enabled);
                return;
            case 2:
                ((CompoundButton) ((PreviewSection) callbacks.callbackTarget).view).setChecked(enabled);
                return;
            default:
                ((CompoundButton) ((PreviewPanel) callbacks.callbackTarget).view).setChecked(enabled);
        }
    }
}
