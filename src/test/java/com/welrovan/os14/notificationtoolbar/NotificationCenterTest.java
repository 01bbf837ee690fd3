package com.welrovan.os14.notificationtoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.provider.Settings;
import android.view.View;


import com.welrovan.os14.launcher.LauncherSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

/** The notification centre, opened from the launcher's settings. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

    private static Preference centreRow(LauncherSetting[] out) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_privacy_tip_shown", true).commit();
        out[0] = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return out[0].findPreference("pref_notification_center");
    }

    @Test
    public void theSettingsRowPullsTheCentreDownInItsOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        LauncherSetting[] setting = new LauncherSetting[1];
        Preference row = centreRow(setting);
        row.getOnPreferenceClickListener().onPreferenceClick(row);
        Intent started = shadowOf(setting[0]).getNextStartedService();
        assertEquals(OverlayService.ACTION_OPEN, started.getAction());

        ServiceController<OverlayService> service = Robolectric.buildService(OverlayService.class, started).create().startCommand(0, 1);
        NotificationCenterView centre = OverlayService.instance.notificationCenterView;
        assertEquals(View.VISIBLE, centre.getVisibility());
        service.destroy();
        assertNull(OverlayService.instance);
    }

    @Test
    public void withoutTheOverlayPermissionTheRowAsksForIt() {
        ShadowSettings.setCanDrawOverlays(false);
        LauncherSetting[] setting = new LauncherSetting[1];
        Preference row = centreRow(setting);
        row.getOnPreferenceClickListener().onPreferenceClick(row);
        assertNull(shadowOf(setting[0]).getNextStartedService());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(setting[0]).getNextStartedActivity().getAction());
    }
}
