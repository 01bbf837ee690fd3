package com.android.customization.model.color;

import android.widget.CompoundButton;

import app.callbacks.PickerCallbacks;
import app.iconpicker.PreviewPanel;
import app.listeners.SettingToggleListener;
import sections.PreviewSection;

/**
 * Shows the colour-all-icons preference, which PickerCallbacks.onSuccess read off the main thread,
 * on its switch: kind 0 the colour section's (k0_2, whose state A follows), 2 a PreviewSection's,
 * 3 a PreviewPanel's.
 */
public final class b0_2 implements Runnable {
    public final PickerCallbacks callbacks;
    public final boolean enabled;
    public final int kind;

    public b0_2(PickerCallbacks callbacks, boolean enabled, int kind) {
        this.callbacks = callbacks;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                k0_2 section = (k0_2) ((SettingToggleListener) callbacks.callbackTarget).target;
                section.A = enabled;
                section.w.setChecked(enabled);
                return;
            case 2:
                ((CompoundButton) ((PreviewSection) callbacks.callbackTarget).view).setChecked(enabled);
                return;
            default:
                ((CompoundButton) ((PreviewPanel) callbacks.callbackTarget).view).setChecked(enabled);
        }
    }
}
