/*
 * Home screen settings: a confirmed check box for locking the layout, plus two rows that open
 * FolderSuperConfigActivity and IconShapeSettingActivity through their intents.
 * handlePreferenceDialogClick only checks the given box and closes the dialog, using
 * BaseSettingActivity.checkConfirmed.
 */
package com.welrovan.os14.launcher.setting.pref;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.welrovan.os14.launcher.PreferenceDialogClickListener;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.folder.FolderSuperConfigActivity;

/**
 * Home screen settings.
 */
public final class DesktopPrefActivity extends BaseSettingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addConfirmedCheckBox("pref_desktop_lock_layout", R.string.pref_desktop_lock_layout, R.string.pref_desktop_lock_layout_ask,
                preference -> new PreferenceDialogClickListener(this, preference, this, 1), null);
        addPreference(new Preference(this), "pref_super_folder", R.string.super_folder)
                .setIntent(new Intent(this, FolderSuperConfigActivity.class));
        // Whether the chosen icon shape is cut on every icon (IconShapeSettingActivity).
        addPreference(new Preference(this), "pref_icon_shape", R.string.icon_shape_title)
                .setIntent(new Intent(this, com.extra.iconshape.activity.IconShapeSettingActivity.class));
    }

    public static void handlePreferenceDialogClick(DesktopPrefActivity setting, Preference preference, Activity activity, DialogInterface dialog) {
        checkConfirmed(preference, dialog);
    }
}
