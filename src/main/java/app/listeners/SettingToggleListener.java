/*
 * Routes one toggle switch to one of four settings screens chosen by kind. It writes the checked
 * state into that screen's model and updates what depends on it. That is the RGB light preview and
 * its size panel, the icon color setting stored through a content provider, the clock list, or a
 * shape's stroke option.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.widget.CompoundButton;

import adapters.ClockAdapter;
import app.callbacks.PickerCallbacks;
import shape.ShapeStyleEditor;
import themebridge.OverlayController;

import com.android.billingclient.api.f0;
import com.android.customization.model.color.ColorManager;
import com.android.customization.model.color.IconColorSwitchController;
import com.welrovan.os14.widget.clock.ClockSettingActivity;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

/**
 * The kind decides what target must be. Kind 0 is RGBLightSettingActivity, 1 is IconColorSwitchController, 2 is
 * ClockSettingActivity, and anything else is ShapeStyleEditor. Any other pairing throws
 * ClassCastException.
 */
public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public SettingToggleListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.kind) {
            case 0:
                RGBLightSettingActivity settingActivity = (RGBLightSettingActivity) this.target;
                settingActivity.sizeEnabled = checked;
                // The renderer is refreshed only if its flag differs, but the panel visibility is
                // set every time. 0 shows the panel (VISIBLE) and 8 removes it from layout (GONE).
                RgbLightRenderer renderer = settingActivity.lightPreview.getRenderer();
                if (renderer.sizeEnabled != checked) {
                    renderer.sizeEnabled = checked;
                    renderer.refresh();
                }
                settingActivity.sizePanel.setVisibility(settingActivity.sizeEnabled ? 0 : 8);
                return;
            case 1:
                IconColorSwitchController colorSection = (IconColorSwitchController) this.target;
                // The controller's enabled flag is set before the provider check, so it changes
                // even when nothing is written.
                colorSection.enabled = checked;
                PickerCallbacks pickerCallbacks = new PickerCallbacks(this, 6);
                ColorManager colorModel = colorSection.colorManager;
                f0 provider = (f0) OverlayController.get(colorModel.context).client;
                // Without a provider client or its b field, the toggle is not persisted and no
                // callback runs.
                if (provider != null && ((ProviderInfo) provider.b) != null) {
                    ContentValues contentValues = new ContentValues();
                    // The setting is written as a Boolean under boolean_value in the update
                    // values.
                    contentValues.put("boolean_value", Boolean.valueOf(checked));
                    // Only an update count of exactly 1 clears colorModel.cache and reports success;
                    // any other count leaves both untouched.
                    if (colorModel.resolver.update(provider.m("icon_color_apply_all_icons"), contentValues, null, null) == 1) {
                        colorModel.cache.clear();
                        pickerCallbacks.onSuccess();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ClockSettingActivity clockSettingActivity = (ClockSettingActivity) this.target;
                clockSettingActivity.enabled = checked;
                ClockAdapter adapter = clockSettingActivity.adapter;
                // With no adapter yet, only the activity's flag records the state.
                if (adapter != null) {
                    adapter.enabled = checked;
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                ShapeStyleEditor editor = (ShapeStyleEditor) this.target;
                // The style is changed in place, and then the editor is refreshed through its
                // static helper.
                editor.style.strokeShape = checked;
                ShapeStyleEditor.refresh(editor);
                return;
        }
    }
}
