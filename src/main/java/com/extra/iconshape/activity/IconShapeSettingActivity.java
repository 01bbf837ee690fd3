/*
 * Shows one switch bound to the boolean icon_shape_adapter_all_fpp in the app's named preferences
 * file: the switch first takes the stored value, and every later change is written straight back.
 * The row and back clicks go to the shared listener classes, chosen by their kind numbers.
 */
package com.extra.iconshape.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.extra.iconshape.databinding.ActivityIconShapeSettingBinding;

import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import prefs.PrefsEditor;

/**
 * The icon shape setting: whether the chosen shape is cut on every icon, the theme's own too
 * (icon_shape_adapter_all_fpp, which ThemeUtil reads). The row toggles the switch (ClickDispatcher
 * 1), the title goes back (ActionClickListener 2).
 */
public final class IconShapeSettingActivity extends Activity {
    public ActivityIconShapeSettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIconShapeSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The name is read once, so the first read and every later write use the same preferences
        // file.
        String prefName = PrefsEditor.getPrefName(this);
        // A missing key reads as false, so the switch starts off until it is first toggled.
        binding.toggleSwitch.setChecked(getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .getBoolean("icon_shape_adapter_all_fpp", false));
        // Set after setChecked, so the initial value is not written back as a change.
        binding.toggleSwitch.setOnCheckedChangeListener((button, checked) -> getSharedPreferences(prefName,
                Context.MODE_PRIVATE).edit().putBoolean("icon_shape_adapter_all_fpp", checked).apply());
        binding.toggleContainer.setOnClickListener(new ClickDispatcher(this, 1));
        binding.back.setOnClickListener(new ActionClickListener(this, 2));
    }
}
