/*
 * Builds the big-folder settings page in code: a columns list limited to 3 or 4, and a show-name
 * check box. Both are stored in the default shared preferences under the public keys;
 * FolderSuperLayout.bind reads the columns key back. onCreate needs BaseSettingActivity.onCreate
 * to have made the screen before addPreference runs. onPostCreate needs the superclass to have
 * built the toolbar first.
 */
package com.welrovan.os14.launcher.folder;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.setting.pref.BaseSettingActivity;

import launcher.click.ActionClickListener;

/** The big folders' settings (Settings > Home screen): their grid's columns and whether their name shows. */
public final class FolderSuperConfigActivity extends BaseSettingActivity {
    public static final String PREF_COLUMNS = "pref_super_folder_columns";
    public static final String PREF_TITLE = "pref_super_folder_title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListPreference columns = (ListPreference) addPreference(new ListPreference(this), PREF_COLUMNS, R.string.super_folder_columns);
        columns.setDialogTitle(R.string.super_folder_columns);
        // Entry values must stay parseable integers, because FolderSuperLayout.bind passes the
        // stored string to Integer.parseInt.
        columns.setEntries(new CharSequence[]{"3", "4"});
        columns.setEntryValues(new CharSequence[]{"3", "4"});
        columns.setDefaultValue("3");
        // Reading the stored value with the same "3" fallback that FolderSuperLayout uses shows
        // the choice the tile is really drawn with, even before anything has been saved.
        columns.setValue(getPreferenceManager().getSharedPreferences().getString(PREF_COLUMNS, "3"));
        CheckBoxPreference title = (CheckBoxPreference) addPreference(new CheckBoxPreference(this), PREF_TITLE, R.string.super_folder_title);
        title.setDefaultValue(true);
        title.setChecked(getPreferenceManager().getSharedPreferences().getBoolean(PREF_TITLE, true));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Replaces the back-arrow listener that AppCompatPreferenceActivity.onPostCreate set, so
        // it must come after the super call; what 6 does lives in ActionClickListener.
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 6));
    }
}
