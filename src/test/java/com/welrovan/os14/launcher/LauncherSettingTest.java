/*
 * Robolectric tests of the launcher's settings screens. Each test opens LauncherSetting, or a
 * sub-screen reached through a row's own intent, calls a preference's listener or presses a dialog
 * button directly, and then checks the default shared preferences and static launcher state such
 * as Workspace.mSwipeGestureOn. Most changes take effect only after a confirmation dialog, so
 * several tests check a value both before and after it. yes() always acts on the latest
 * AlertDialog, so the helpers keep other dialogs from becoming the latest one. The lock-pattern
 * tests drive ChooseLockPattern by tapping its nine dot views and its Save button.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ListView;

import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import com.welrovan.os14.launcher.locker.ChooseLockPattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {

    /**
     * Every setting tested here lives in the app's default shared preferences, which Robolectric
     * starts empty for each test.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static LauncherSetting open() {
        // The privacy tip only shows on the first visit.
        prefs().edit().putBoolean(LauncherSetting.PRIVACY_TIP_SHOWN, true).commit();
        // Marking the tip shown before the activity is built keeps its dialog from being the
        // latest one, which yes() would otherwise press.
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return setting;
    }

    private static void yes() {
        // This always presses the most recent AlertDialog, so it must follow right after the
        // dialog in question opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSwipeDownGestureTurnsOnOnlyAfterTheYes() {
        // The flag is static and outlives each test's activities, so it is reset first; otherwise
        // the later true check would prove nothing.
        Workspace.mSwipeGestureOn = false;
        LauncherSetting setting = open();
        CheckBoxPreference box = (CheckBoxPreference) setting.findPreference("pref_guesture_swipe_down");
        // The listener is called by hand, as a tap would call it; returning false refuses the
        // change, so the box stays unchecked until the confirm's Yes.
        assertFalse(box.getOnPreferenceChangeListener().onPreferenceChange(box, true));
        assertFalse(box.isChecked());

        yes();
        assertTrue(box.isChecked());
        assertTrue(Workspace.mSwipeGestureOn);
        // The gesture is saved as the action string "1", not as a boolean.
        assertEquals("1", prefs().getString("pref_guesture_swipe_down", null));
        // Settings open again with the gesture's saved action: the box shows it on.
        assertTrue(((CheckBoxPreference) open().findPreference("pref_guesture_swipe_down")).isChecked());
    }

    @Test
    public void thePrivacyTipShowsOnceAndLightsThePrivacySetting() {
        // Built without open(), so PRIVACY_TIP_SHOWN is unset and the tip appears.
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean(LauncherSetting.PRIVACY_TIP_SHOWN, false));

        // Clearing Robolectric's record of the latest dialog means the null check below shows that
        // the second start opened none.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(LauncherSetting.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aLockPatternIsChosenAndSavedWithFourDotsOrMore() {
        LauncherSetting setting = open();
        Preference privacy = setting.pref_common_security_and_privacy;
        // The privacy row asks first in a dialog; its Yes starts the pattern chooser for a result.
        privacy.getOnPreferenceClickListener().onPreferenceClick(privacy);
        yes();
        ShadowActivity.IntentForResult started = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(ChooseLockPattern.class.getName(), started.intent.getComponent().getClassName());
        // The request code depends on the Utilities.IS_IOS_LAUNCHER flag.
        assertEquals(Utilities.IS_IOS_LAUNCHER ? 1108 : 1102, started.requestCode);

        ActivityController<ChooseLockPattern> chooser = Robolectric.buildActivity(ChooseLockPattern.class, started.intent).setup();
        // The dot views are the second child of the Save button's parent; they are found by
        // position, so a layout change would move them.
        android.view.ViewGroup dots = (android.view.ViewGroup) ((android.view.ViewGroup) chooser.get().findViewById(R.id.lock_pattern_save).getParent()).getChildAt(1);
        // Only three dots are tapped, so Save keeps nothing: the pattern needs four or more.
        for (int i = 0; i < 3; i++) dots.getChildAt(i).performClick();
        chooser.get().findViewById(R.id.lock_pattern_save).performClick();
        assertNull(prefs().getString(ChooseLockPattern.PREF_LOCK_PATTERN, null));
        // A turn of the screen keeps the three dots: a fourth is enough.
        chooser.recreate();
        dots = (android.view.ViewGroup) ((android.view.ViewGroup) chooser.get().findViewById(R.id.lock_pattern_save).getParent()).getChildAt(1);
        // A tapped dot is disabled, so the first dot still being disabled after recreate shows the
        // selection was restored.
        assertFalse(dots.getChildAt(0).isEnabled());
        // Child 8 is the ninth dot, which is not yet used and brings the pattern to four.
        dots.getChildAt(8).performClick();
        chooser.get().findViewById(R.id.lock_pattern_save).performClick();
        assertEquals(64, prefs().getString(ChooseLockPattern.PREF_LOCK_PATTERN, "").length());
        assertTrue(chooser.get().isFinishing());
    }

    // Taps the given dots (1 to 9) on a chooser started from the privacy dialog's button, then Save.
    private static ChooseLockPattern draw(LauncherSetting setting, int button, ChooseLockPattern chooser, int... taps) {
        // A null chooser opens a new one through the privacy dialog; otherwise the taps go to a
        // chooser that is still waiting for input, and button is ignored.
        if (chooser == null) {
            Preference privacy = setting.pref_common_security_and_privacy;
            privacy.getOnPreferenceClickListener().onPreferenceClick(privacy);
            // button chooses the dialog action: positive sets a pattern, neutral changes the saved
            // one in the tests below.
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            chooser = Robolectric.buildActivity(ChooseLockPattern.class, shadowOf(setting).getNextStartedActivityForResult().intent).setup().get();
        }
        android.view.ViewGroup dots = (android.view.ViewGroup) ((android.view.ViewGroup) chooser.findViewById(R.id.lock_pattern_save).getParent()).getChildAt(1);
        // Dots are numbered from 1, so dot d is child d - 1.
        for (int dot : taps) dots.getChildAt(dot - 1).performClick();
        chooser.findViewById(R.id.lock_pattern_save).performClick();
        return chooser;
    }

    @Test
    public void aSavedPatternIsAskedForBeforeTheHiddenAppsShowOrItChanges() {
        LauncherSetting setting = open();
        // 1, 2, 3, 6 is four dots, the fewest that are kept.
        draw(setting, AlertDialog.BUTTON_POSITIVE, null, 1, 2, 3, 6);
        String saved = prefs().getString(ChooseLockPattern.PREF_LOCK_PATTERN, null);
        // Set again: a wrong pattern is refused and saves nothing; the saved one opens the hidden apps.
        ChooseLockPattern chooser = draw(setting, AlertDialog.BUTTON_POSITIVE, null, 9, 8, 7, 4);
        assertEquals("Wrong pattern", ShadowToast.getTextOfLatestToast());
        // A refused pattern leaves the chooser open, so the same chooser is reused next with
        // button 0.
        assertFalse(chooser.isFinishing());
        assertEquals(saved, prefs().getString(ChooseLockPattern.PREF_LOCK_PATTERN, null));
        draw(setting, 0, chooser, 1, 2, 3, 6);
        assertTrue(chooser.isFinishing());
        assertEquals(saved, prefs().getString(ChooseLockPattern.PREF_LOCK_PATTERN, null));
        // Change: the saved pattern first, then the new one is kept.
        chooser = draw(setting, AlertDialog.BUTTON_NEUTRAL, null, 1, 2, 3, 6);
        // Under Change, the right saved pattern does not finish the chooser: it now waits for the
        // new pattern.
        assertFalse(chooser.isFinishing());
        draw(setting, 0, chooser, 9, 8, 7, 4);
        assertTrue(chooser.isFinishing());
        assertNotEquals(saved, prefs().getString(ChooseLockPattern.PREF_LOCK_PATTERN, null));
    }

    @Test
    public void resetClearsTheSettingsAfterTheSecondYes() {
        LauncherSetting setting = open();
        // The value is written directly so that reset has something to clear.
        prefs().edit().putString("pref_guesture_swipe_down", "1").commit();
        Preference backup = setting.findPreference("pref_backup_restore");
        backup.getOnPreferenceClickListener().onPreferenceClick(backup);
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Item 2 of the backup-and-restore list is reset; its confirm is an AppCompat dialog, so
        // it is fetched through ShadowDialog.
        shadowOf(items).performItemClick(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog is a Material one.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing is cleared until the confirm's positive button is pressed.
        assertEquals("1", prefs().getString("pref_guesture_swipe_down", null));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty key set means reset removed every default preference, PRIVACY_TIP_SHOWN
        // included.
        assertEquals("[]", prefs().getAll().keySet().toString());
    }

    /**
     * Opens the backup-and-restore list, taps the given item and returns the dialog it opens: in
     * these tests 0 names a backup, 1 restores and 2 resets.
     */
    private static AlertDialog backupRestoreItem(LauncherSetting setting, int item) {
        Preference backup = setting.findPreference("pref_backup_restore");
        backup.getOnPreferenceClickListener().onPreferenceClick(backup);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(item);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aNamedBackupIsRestoredAndAnEmptyNameOrNoBackupChangesNothing() {
        // Set to match the saved gesture value before the backup is taken; after the box is tapped
        // off later, restore must leave the flag true.
        Workspace.mSwipeGestureOn = true;
        prefs().edit().putBoolean(LauncherSetting.PRIVACY_TIP_SHOWN, true).commit();
        ActivityController<LauncherSetting> screen = Robolectric.buildActivity(LauncherSetting.class).setup();
        LauncherSetting setting = screen.get();
        // No backup yet: restoring leaves the settings as they are.
        prefs().edit().putInt("pref_apps_sort", 3).putString("pref_guesture_swipe_down", "1").commit();
        backupRestoreItem(setting, 1).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, prefs().getInt("pref_apps_sort", 0));

        AlertDialog name = backupRestoreItem(setting, 0);
        // An empty name is refused: the dialog stays open and a toast gives the reason.
        name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(name.isShowing());
        assertEquals(setting.getString(R.string.prefs_err_empty_backup_name), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ((android.widget.EditText) name.findViewById(R.id.et_file_path)).setText("home");
        // With a name given, the backup is written as a directory of that name under
        // FileUtil.getBaseBackupPath and the dialog closes.
        name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(name.isShowing());
        assertTrue(new java.io.File(com.welrovan.os14.launcher.util.FileUtil.getBaseBackupPath(), "home").isDirectory());

        // Both changes come after the backup, so restore must undo the new sort and remove the
        // extra key.
        prefs().edit().putInt("pref_apps_sort", 0).putString("later", "x").commit();
        // The swipe-down box (the fourth row of the screen the first restore remade) tapped off.
        setting = screen.get();
        // Unlike the listener calls elsewhere, this taps the list row, so the preference's own
        // click handling runs.
        shadowOf(setting.getListView()).performItemClick(3);
        assertFalse(((CheckBoxPreference) setting.findPreference("pref_guesture_swipe_down")).isChecked());
        backupRestoreItem(setting, 1).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, prefs().getInt("pref_apps_sort", 0));
        // The restored swipe-down gesture works on the running home screen, and the remade screen shows it.
        assertTrue(Workspace.mSwipeGestureOn);
        // Restore recreates the settings screen, so the controller now holds a different activity.
        assertNotSame(setting, screen.get());
        assertTrue(((CheckBoxPreference) screen.get().findPreference("pref_guesture_swipe_down")).isChecked());
        // Restore replaces the whole store: a key written after the backup is gone.
        assertFalse(prefs().contains("later"));
    }

    @Test
    public void theToolbarsBackArrowClosesTheSettings() {
        LauncherSetting setting = open();
        android.widget.Toolbar toolbar = setting.toolbar;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The back arrow is found as the toolbar's ImageButton child, by type.
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(setting.isFinishing());
    }

    @Test
    public void theDefaultHomeAppAskOpensTheSystemChoice() {
        LauncherSetting setting = open();
        Preference home = setting.findPreference("pref_default_launcher");
        // After the Yes, two activities start in order, and the assertions below read them in that
        // order.
        home.getOnPreferenceClickListener().onPreferenceClick(home);
        yes();
        // The guide comes up over the system's choice.
        assertEquals(GuideSetDefaultActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(setting).getNextStartedActivity().getAction());
    }

    @Test
    public void theMissedCallBadgeIsSavedAndTheCallLogAskedFor() {
        LauncherSetting setting = open();
        CheckBoxPreference box = LauncherSetting.mMissedCallCount;
        // Turning the badge on asks first; the Yes both saves the setting and requests the call
        // log permission.
        box.getOnPreferenceChangeListener().onPreferenceChange(box, true);
        yes();
        assertTrue(prefs().getBoolean("pref_missed_call_count", false));
        assertEquals("android.permission.READ_CALL_LOG", shadowOf(setting).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void theDrawersSortByNameDropsTheUsersOwnOrderAfterTheYes() {
        prefs().edit().putInt("pref_apps_sort", 3).commit();
        Intent row = open().findPreference("pref_drawer").getIntent();
        ABCDrawerPrefActivity drawer = Robolectric.buildActivity(ABCDrawerPrefActivity.class, row).setup().get();
        Preference sort = drawer.findPreference("pref_apps_sort");
        // Choosing sort by name asks first, so the saved value 3 stays until the Yes sets it to 0.
        sort.getOnPreferenceClickListener().onPreferenceClick(sort);
        assertEquals(3, prefs().getInt("pref_apps_sort", 0));
        yes();
        assertEquals(0, prefs().getInt("pref_apps_sort", 3));
    }

    @Test
    public void theHomeScreensIconShapeRowKeepsTheThemePreviewsSwitchAndItsTitleGoesBack() {
        Intent home = open().findPreference("pref_desktop").getIntent();
        // Each sub-screen is opened with the intent of the row that leads to it, as a tap would
        // open it.
        Intent row = Robolectric.buildActivity(com.welrovan.os14.launcher.setting.pref.DesktopPrefActivity.class, home).setup().get()
                .findPreference("pref_icon_shape").getIntent();
        com.extra.iconshape.activity.IconShapeSettingActivity shape =
                Robolectric.buildActivity(com.extra.iconshape.activity.IconShapeSettingActivity.class, row).setup().get();
        // A fresh ThemeUtil reads the saved flag each time, so index 0 before and after the tap
        // shows what the switch persisted.
        assertFalse(new util.ThemeUtil(shape, true).shapeAdapterAll[0]);
        // The tap goes to the container, and it toggles the switch inside it.
        shape.binding.toggleContainer.performClick();
        assertTrue(shape.binding.toggleSwitch.isChecked());
        assertTrue(new util.ThemeUtil(shape, true).shapeAdapterAll[0]);
        shape.binding.back.performClick();
        assertTrue(shape.isFinishing());
    }
}
