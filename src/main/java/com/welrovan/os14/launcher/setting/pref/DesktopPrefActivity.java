package com.welrovan.os14.launcher.setting.pref;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;

import com.welrovan.os14.launcher.PreferenceDialogClickListener;
import com.welrovan.os14.launcher.R;

/**
 * Home screen settings.
 */
public final class DesktopPrefActivity extends BaseSettingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addConfirmedCheckBox("pref_desktop_lock_layout", R.string.pref_desktop_lock_layout, R.string.pref_desktop_lock_layout_ask,
                preference -> new PreferenceDialogClickListener(this, preference, this, 1), null);
    }

    public static void handlePreferenceDialogClick(DesktopPrefActivity setting, Preference preference, Activity activity, DialogInterface dialog) {
        checkConfirmed(preference, dialog);
    }
}
