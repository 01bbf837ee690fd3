/*
 * Builds the launcher's settings screen. Each entry either opens another activity through its
 * intent or opens a dialog whose listeners call back into the static handle methods here. Two
 * kinds of state are shared: the default SharedPreferences, which hold the privacy-tip flag and
 * the box values, and the static Workspace.mSwipeGestureOn flag, which the swipe-down box reads
 * instead of the store. Reset clears the store and recreates the activity, so onCreate runs again,
 * and onRestoreInstanceState must put the swipe box back in line with the flag.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.os14.launcher.hide.HideAppsShowActivity;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.notificationtoolbar.NotificationToolbarMoreActivity;
import com.welrovan.os14.notificationtoolbar.OverlayService;
import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity;
import com.welrovan.os14.launcher.setting.pref.BaseSettingActivity;
import com.welrovan.os14.launcher.setting.pref.DesktopPrefActivity;
import com.welrovan.os14.launcher.setting.sub.AnimePreference;

import settings.ControlCenterButtonSetting;

/**
 * The launcher's settings: the sub-screens, gestures, privacy, the default home app, and reset.
 */
public final class LauncherSetting extends BaseSettingActivity {
    /**
     * Stays unset until the privacy tip is answered, by any key or by yes; a reset clears it, so
     * the tip shows again.
     */
    static final String PRIVACY_TIP_SHOWN = "pref_privacy_tip_shown";
    // The missed-call badge box of the open settings screen.
    public static CheckBoxPreference mMissedCallCount;
    /**
     * The privacy entry, an AnimePreference kept on the instance so it can be reached after
     * onCreate.
     */
    public Preference pref_common_security_and_privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreference(new Preference(this), "pref_desktop", R.string.pref_desktop)
                .setIntent(new Intent(this, DesktopPrefActivity.class));
        addPreference(new Preference(this), "pref_drawer", R.string.pref_drawer)
                .setIntent(new Intent(this, ABCDrawerPrefActivity.class));
        // addConfirmedCheckBox returns the box, which is kept in the static field; the lambda
        // builds the yes listener for whatever box it is handed.
        mMissedCallCount = addConfirmedCheckBox("pref_missed_call_count", R.string.pref_missed_call_count, R.string.pref_missed_call_count_ask,
                preference -> new SettingPreferenceDialogListener(this, preference, this), new DismissDialogClickListener(0));
        // The gesture's action is saved under the box's key as a string, so the box itself neither reads (a boolean)
        // nor saves it, from before it is added; off needs no yes.
        CheckBoxPreference swipe = new CheckBoxPreference(this);
        swipe.setPersistent(false);
        addConfirmedCheckBox(swipe, "pref_guesture_swipe_down", R.string.pref_swipe_down, R.string.pref_swipe_down_ask,
                preference -> new SwipeGestureEnableListener(this, (CheckBoxPreference) preference, null), new DismissDialogClickListener(0));
        // Ticked from the static gesture flag after the box is added, since the box has no stored
        // boolean to load.
        swipe.setChecked(Workspace.mSwipeGestureOn);
        // Takes the confirming change listener that addConfirmedCheckBox installed so it can be
        // wrapped, so this must come after that call.
        Preference.OnPreferenceChangeListener ask = swipe.getOnPreferenceChangeListener();
        swipe.setOnPreferenceChangeListener((preference, value) -> {
            // Unticking clears the flag and stores "0" under the box's key before the wrapped
            // listener runs; ticking goes straight to that listener.
            if (!(Boolean) value) {
                Workspace.mSwipeGestureOn = false;
                SettingData.setGuestureAction(this, "pref_guesture_swipe_down", "0");
            }
            // The wrapped listener's answer is returned, so it still decides whether the tick
            // changes.
            return ask.onPreferenceChange(preference, value);
        });
        addPreference(new Preference(this), "pref_dock_gestures", R.string.pref_dock_gestures)
                .setIntent(new Intent(this, DockGesturesInfo.class));
        // The centres, the notification toolbar, the sidebar and the weather screen.
        addPreference(new Preference(this), "pref_control_center", R.string.pref_control_center)
                .setIntent(new Intent(this, ControlCenterButtonSetting.class));
        // This entry has no intent: its click returns whatever OverlayService.open gives back.
        addPreference(new Preference(this), "pref_notification_center", R.string.pref_notification_center)
                .setOnPreferenceClickListener(p -> OverlayService.open(this));
        addPreference(new Preference(this), "pref_notification_toolbar", R.string.pref_notification_toolbar)
                .setIntent(new Intent(this, NotificationToolbarMoreActivity.class));
        addPreference(new Preference(this), "pref_sidebar", R.string.pref_sidebar)
                .setIntent(new Intent(this, SidebarEditActivity.class));
        addPreference(new Preference(this), "pref_weather", R.string.pref_weather)
                .setIntent(new Intent(this, WidgetWeatherActivity.class));
        // The ad configuration's recommended app.
        addPreference(new Preference(this), "pref_recommend_app", R.string.recommend_app)
                .setIntent(new Intent(this, com.da.config.activity.AppRecommendActivity.class));
        // The feedback screen, and rate: the app's store page (ActionClickListener3 6).
        addPreference(new Preference(this), "pref_feedback", R.string.pref_feedback)
                .setIntent(new Intent(this, com.example.feedback_client.MainActivity.class));
        addPreference(new Preference(this), "pref_rate", R.string.pref_rate).setOnPreferenceClickListener(p -> {
            // Listener code 6 runs at once, with no view; true marks the click as handled.
            new app.click.ActionClickListener3(this, 6).onClick(null);
            return true;
        });
        pref_common_security_and_privacy = addPreference(new AnimePreference(this), "pref_common_security_and_privacy", R.string.pref_privacy);
        pref_common_security_and_privacy.setOnPreferenceClickListener(p -> {
            // Set uses LockPatternDialogClickListener code 101, change uses 102, and no uses
            // DismissDialogClickListener 1.
            new AlertDialog.Builder(this).setTitle(R.string.pref_privacy)
                    .setPositiveButton(R.string.lock_pattern_set, new LockPatternDialogClickListener(this, 101))
                    .setNeutralButton(R.string.lock_pattern_change, new LockPatternDialogClickListener(this, 102))
                    .setNegativeButton(R.string.no, new DismissDialogClickListener(1)).show();
            return true;
        });
        addPreference(new Preference(this), "pref_default_launcher", R.string.pref_default_launcher).setOnPreferenceClickListener(p -> {
            // Both answers go to PrefDialogClickListener: 1 for yes and 0 for no.
            new AlertDialog.Builder(this).setMessage(R.string.pref_default_launcher_ask)
                    .setPositiveButton(R.string.yes, new PrefDialogClickListener(this, this, 1))
                    .setNegativeButton(R.string.no, new PrefDialogClickListener(this, this, 0)).show();
            return true;
        });
        addPreference(new Preference(this), "pref_backup_restore", R.string.pref_backup_restore).setOnPreferenceClickListener(p -> {
            // The order of the items fixes the index: 0 is backup, 1 is restore and 2 is reset.
            new AlertDialog.Builder(this).setTitle(R.string.pref_backup_restore)
                    .setItems(new CharSequence[]{getString(R.string.pref_backup), getString(R.string.pref_restore), getString(R.string.setting_reset)},
                            (dialog, which) -> {
                                // Restore asks again first and uses
                                // BackupRestoreDialogClickListener 1 on yes; reset passes the list
                                // dialog and index 2 on to SettingsDialogClickListener 1.
                                if (which == 0) showBackupDialog();
                                else if (which == 1) new AlertDialog.Builder(this).setMessage(R.string.pref_restore_ask)
                                        .setPositiveButton(R.string.yes, new BackupRestoreDialogClickListener(this, 1))
                                        .setNegativeButton(R.string.no, null).show();
                                else new SettingsDialogClickListener(this, 1).onClick(dialog, which);
                            }).show();
            return true;
        });
        // The first visit points at the privacy setting once.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PRIVACY_TIP_SHOWN, false)) {
            // The tip has only a yes button (SettingsDialogClickListener 0); any key, back
            // included, goes to SettingKeyListener.
            new AlertDialog.Builder(this).setMessage(R.string.pref_privacy_tip)
                    .setPositiveButton(R.string.yes, new SettingsDialogClickListener(this, 0))
                    .setOnKeyListener(new SettingKeyListener(this)).show();
        }
    }

    // The swipe-down box is not persistent, so a remade screen (Restore, Reset) would get its old tick back.
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        // super runs first because it restores the saved tick, and the flag then overrides it.
        super.onRestoreInstanceState(state);
        ((CheckBoxPreference) findPreference("pref_guesture_swipe_down")).setChecked(Workspace.mSwipeGestureOn);
    }

    /** Asks for the backup's name; an empty name keeps the dialog open. */
    private void showBackupDialog() {
        EditText name = new EditText(this);
        // The id lets the field be found with findViewById inside the dialog.
        name.setId(R.id.et_file_path);
        name.setHint(R.string.backup_name_hint);
        // The yes button gets a null listener here and its real one after show(), because
        // getButton returns the button only once the dialog is shown.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.pref_backup).setView(name)
                .setPositiveButton(R.string.yes, null).setNegativeButton(R.string.no, null).show();
        BackupRestoreDialogClickListener backup = new BackupRestoreDialogClickListener(this, 0);
        // Setting the button's own OnClickListener bypasses AlertDialog's dismiss-on-click, so the
        // backup listener decides whether the dialog closes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> backup.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
    }

    /** Any key in the privacy tip counts as seen. */
    public static void handleDialogKey(LauncherSetting setting) {
        // apply writes to disk in the background, but the in-memory value changes at once.
        PreferenceManager.getDefaultSharedPreferences(setting).edit().putBoolean(PRIVACY_TIP_SHOWN, true).apply();
    }

    /** The privacy tip's yes: seen, and the privacy setting is lit once. */
    public static void handleDialogClick(LauncherSetting setting, DialogInterface dialog) {
        handleDialogKey(setting);
        dialog.dismiss();
        // Posting to the list view runs DeferredActionRunnable 1 on a later pass of the UI thread,
        // after the dialog has been dismissed.
        setting.getListView().post(new DeferredActionRunnable(setting, 1));
    }

    /** The missed-call badge's yes: checked, and the call log is asked for. */
    public static void handlePreferenceDialogClick(LauncherSetting setting, Preference preference, Activity activity, DialogInterface dialog) {
        checkConfirmed(preference, dialog);
        // READ_CALL_LOG is asked for only if it is missing, and only on API 23 and up.
        PermissionHelper.requestPermissions(activity, new String[]{"android.permission.READ_CALL_LOG"});
    }

    /**
     * Only closes the dialog.
     */
    public static void handleActivityDialogClick(LauncherSetting setting, Activity activity, DialogInterface dialog) {
        dialog.dismiss();
    }

    public static void handleActivityDialogConfirm(LauncherSetting setting, Activity activity, DialogInterface dialog) {
        openHomeSettings(activity, dialog);
    }

    // A lock pattern just set or changed (LockPatternDialogClickListener 101/102) guards the hidden apps: show them.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with one of these three request codes opens the hidden apps;
        // any other result does nothing beyond super.
        if (resultCode == RESULT_OK && (requestCode == 1102 || requestCode == 1107 || requestCode == 1108)) {
            startActivity(new Intent(this, HideAppsShowActivity.class));
        }
    }
}
