/*
 * Checks the hidden-apps path from end to end. Two launchable apps are registered with the shadow
 * package manager, and the settings privacy row leads through a confirmation dialog and a
 * result-returning launch into the hidden-apps screen. One app is picked there, and afterwards the
 * app list loaded by LauncherModel and the search page must both leave that app out. The steps
 * must run in this order because each one reads the intent recorded by the step before it.
 */
package com.welrovan.os14.launcher.hide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.os14.launcher.LauncherModel;
import com.welrovan.os14.launcher.LauncherSetting;
import com.welrovan.os14.launcher.ShortcutInfo;
import com.welrovan.select.activities.SelectAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HideAppsTest {

    @Test
    public void aSetLockPatternOpensTheHiddenAppsAndThosePickedLeaveTheAppList() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        // Each app gets a MAIN/LAUNCHER filter so that queries for launchable activities return
        // it. Both labels contain "app", which the search at the end relies on.
        for (String name : new String[]{"a", "b"}) {
            ComponentName app = new ComponentName("test." + name, "test." + name + ".Main");
            pm.addActivityIfNotPresent(app).nonLocalizedLabel = "App " + name;
            pm.addIntentFilterForActivity(app, main);
        }
        // Committed before LauncherSetting is created, so the flag is already stored when that
        // activity starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pref_privacy_tip_shown", true).commit();
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        Preference privacy = setting.pref_common_security_and_privacy;
        privacy.getOnPreferenceClickListener().onPreferenceClick(privacy);
        // Confirms the dialog shown by the privacy row. Idling the looper then runs whatever the
        // button posted before the started activity is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult chooser = shadowOf(setting).getNextStartedActivityForResult();
        // Answering the result-returning launch with RESULT_OK and no data is what sends the
        // settings screen on to the hidden-apps activity.
        shadowOf(setting).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        Intent hidden = shadowOf(setting).getNextStartedActivity();
        assertEquals(HideAppsShowActivity.class.getName(), hidden.getComponent().getClassName());

        HideAppsShowActivity activity = Robolectric.buildActivity(HideAppsShowActivity.class, hidden).setup().get();
        // The layout root is the first child of the content frame. Its child 0 is the text that
        // lists the hidden apps, and its child 1 opens the picker.
        LinearLayout root = (LinearLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectAppsActivity.class.getName(), picker.intent.getComponent().getClassName());
        // No app is hidden yet, so the picker opens with an empty selection.
        assertTrue(picker.intent.getStringArrayListExtra("extra_selected").isEmpty());
        // The picker's answer returns the package test.b as the chosen one.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_selected", new ArrayList<>(Arrays.asList("test.b"))));
        // Listed by its label, as the picker shows it.
        assertEquals("App b", ((TextView) root.getChildAt(0)).getText().toString());

        ArrayList<String> apps = new ArrayList<>();
        // A fresh model is built from the activity, so the list reflects the saved hidden set.
        // With test.b hidden, only test.a remains.
        for (ShortcutInfo app : new LauncherModel(activity).loadAllApps(activity)) apps.add(app.intent.getComponent().getPackageName());
        assertEquals("[test.a]", apps.toString());
        // The search page finds only the shown one.
        com.example.search.SearchActivity search = Robolectric.buildActivity(com.example.search.SearchActivity.class).setup().get();
        search.binding.searchEdit.setText("app");
        // Idling runs any work posted by the text change before the result count is read. Both
        // labels match "app", so a count of 1 shows that the hidden one was filtered out.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, search.binding.resultList.getAdapter().getItemCount());
    }
}
