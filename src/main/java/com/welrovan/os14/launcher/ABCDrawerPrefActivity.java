/*
 * Adds three drawer preferences: a checkbox that asks for confirmation, an entry that asks before
 * sorting apps by name, and an entry that opens the custom-order screen. The static handlers take
 * the same activity, preference and dialog objects the listeners are built with, and either apply
 * the choice or just close the dialog.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.welrovan.os14.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.setting.pref.BaseSettingActivity;

/**
 * App drawer settings.
 */
public final class ABCDrawerPrefActivity extends BaseSettingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addConfirmedCheckBox("pref_drawer_show_all_apps_button", R.string.pref_drawer_all_apps_button, R.string.pref_drawer_all_apps_button_ask,
                preference -> new PreferenceDialogClickListener(this, preference, this, 0), null);
        // Returning true marks the click as handled once the question dialog is shown.
        addPreference(new Preference(this), "pref_apps_sort", R.string.pref_apps_sort).setOnPreferenceClickListener(p -> {
            new AlertDialog.Builder(this).setMessage(R.string.pref_apps_sort_ask)
                    .setPositiveButton(R.string.yes, new PrefDialogClickListener(this, this, 2))
                    .setNegativeButton(R.string.no, new MultiActionClickListener(0, this, this)).show();
            return true;
        });
        // With an intent set, a tap starts the custom-order screen and needs no click listener.
        addPreference(new Preference(this), "pref_apps_custom_sort", R.string.pref_apps_custom_sort)
                .setIntent(new Intent(this, DraggableGridViewPagerTestActivity.class));
    }

    public static void handlePreferenceDialogClick(ABCDrawerPrefActivity setting, Preference preference, Activity activity, DialogInterface dialog) {
        checkConfirmed(preference, dialog);
    }

    /** Sorts the drawer by name (sort 0). */
    public static void handleActivityDialogConfirm(ABCDrawerPrefActivity setting, Activity activity, DialogInterface dialog) {
        // The sort is written before the dialog closes, so it is stored even if dismissal fails.
        SettingData.setAppsSort(activity, 0);
        dialog.dismiss();
    }

    public static void handleActivityDialogClick(ABCDrawerPrefActivity setting, Activity activity, DialogInterface dialog) {
        // Declining only closes the dialog; the stored sort stays as it was.
        dialog.dismiss();
    }
}
