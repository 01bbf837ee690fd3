/*
 * Checks the control centre panel the Launcher opens, through real touches and Robolectric's
 * settings, audio and app-op shadows. The open helper builds a Launcher, pulls the panel down and
 * lets its animations end; settle runs a second of main-looper time after each step. The tests
 * cover opening and closing in both orientations, the volume and brightness bars with and without
 * the write-settings grant, and the auto-brightness switch. They also cover the media keys, the
 * music card with and without notification access, the edge button's service and settings, and eye
 * protection with its schedule and overlay permission.
 */
package com.welrovan.controlcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;
import com.welrovan.sidebar.EyeProtectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import services.ControlCenterService;
import settings.ControlCenterButtonSetting;
import ui.messages.AnalyticsLogger;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ControlCenterTest {

    /**
     * Returns the Launcher's panel only after its opening animation has run, so callers see it
     * fully shown.
     */
    private static ControlCenterPanel open() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.openControlCenter();
        settle();
        return launcher.controlCenter;
    }

    private static void settle() {
        // Runs a second of main-looper time, long enough for the panel's animations and posted
        // updates used here to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theLauncherPullsThePanelDownAndATapBesideTheCardClosesIt() {
        ControlCenterPanel panel = open();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(1f, panel.getAlpha(), 0f);
        assertEquals(0f, panel.contentView.getTranslationY(), 0f);

        panel.backgroundView.performClick();
        settle();
        // Closed: parked above the top and out of the home screen's way, its animator let go.
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals(0f, panel.getAlpha(), 0f);
        // Closed, the content is moved up by its own bottom edge, so none of it shows below the
        // top of the screen.
        assertEquals(-panel.contentView.getBottom(), panel.contentView.getTranslationY(), 0f);
        assertNull(panel.panelAnimator);
        // Opened again while closing, it stays shown.
        panel.animateIn();
        panel.closePanel();
        // Opened, closed and opened again before any animation ends: the last call wins and the
        // panel must end up shown.
        panel.animateIn();
        settle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Back closes it.
        ((Launcher) panel.getContext()).onBackPressed();
        settle();
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    @Test
    public void inLandscapeThePanelSlidesInFromTheSideOverAFadedBackground() {
        // The qualifier is set before the panel is built so the landscape layout is used.
        RuntimeEnvironment.setQualifiers("+land");
        ControlCenterPanel panel = open();
        assertEquals(0f, panel.contentView.getTranslationX(), 0f);
        assertEquals(1f, panel.backgroundView.getAlpha(), 0f);

        panel.closePanel();
        settle();
        // Closed in landscape, the content moves right by its full width, just off the side, and
        // the background fades to 0.
        assertEquals(panel.contentView.getWidth(), panel.contentView.getTranslationX(), 0f);
        assertEquals(0f, panel.backgroundView.getAlpha(), 0f);
    }

    private static void drag(View bar, float fromTop) {
        // Down, move and up are sent at one time and one point, centred across the bar, at the
        // given fraction of its height from the top.
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, bar.getWidth() / 2f, bar.getHeight() * fromTop, 0));
        }
    }

    @Test
    public void theBarsSetTheMusicVolumeAndWithPermissionTheBrightness() {
        ControlCenterPanel panel = open();
        AudioManager audio = (AudioManager) panel.getContext().getSystemService(Context.AUDIO_SERVICE);
        // A drag to a quarter from the top leaves three quarters filled.
        drag(panel.volumeBar, 0.25f);
        // Three quarters of the maximum with integer division: with 15 steps, 15 × 3 / 4 = 11.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 3 / 4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Let go, the fill slides from 75 % to the whole step the volume took (11 of 15).
        assertEquals(75, panel.volumeBar.getLevel());
        settle();
        // After settling, the fill matches the step taken: 11 × 100 / 15 = 73.
        assertEquals(73, panel.volumeBar.getLevel());

        Settings.System.putInt(panel.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        android.app.AppOpsManager appOps = (android.app.AppOpsManager) panel.getContext().getSystemService(Context.APP_OPS_SERVICE);
        // 23 is the write-settings app op: refused, the bar moves but the system keeps its value.
        shadowOf(appOps).setMode(23, android.os.Process.myUid(), panel.getContext().getPackageName(), android.app.AppOpsManager.MODE_ERRORED);
        // A drag to the very top would mean full brightness; with the grant refused the system
        // value must stay at 100.
        drag(panel.controller, 0f);
        assertEquals(100, Settings.System.getInt(panel.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        // Let go, the bar goes back to the brightness kept (100 of 255).
        settle();
        // The bar falls back to the kept brightness: 100 × 100 / 255 = 39.
        assertEquals(39, panel.controller.getLevel());
        shadowOf(appOps).setMode(23, android.os.Process.myUid(), panel.getContext().getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        drag(panel.controller, 0.5f);
        // With the grant allowed, half the bar writes 255 × 0.5 = 127.5, kept as 127.
        assertEquals(127, Settings.System.getInt(panel.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    @Test
    public void theLevelSliderShowsTheBrightnessAndSetsIt() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        ControlCenterPanel panel = open();
        // 51 of 255 is 20 %, read back when the panel opens.
        assertEquals("20%", panel.levelView.getText().toString());
        // The slider runs on the 0 to 255 brightness scale, so it shows the raw 51 while the label
        // shows the percentage.
        assertEquals(51, panel.levelBar.getProgress());

        // The listener is called as if the user moved the bar to 191.
        shadowOf(panel.levelBar).getOnSeekBarChangeListener().onProgressChanged(panel.levelBar, 191, true);
        assertEquals("74%", panel.levelView.getText().toString());
        // 191 reads as 191 × 100 / 255 = 74 %, and the brightness written is 74 % of 255: 74 × 255
        // / 100 = 188. The write goes through the percentage, not the raw 191.
        assertEquals(188, Settings.System.getInt(panel.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(74, panel.controller.getLevel());
    }

    @Test
    public void autoBrightnessFollowsTheSwitchAndTheSystem() {
        ControlCenterPanel panel = open();
        panel.autoBrightnessSwitch.setChecked(true);
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(
                panel.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));

        // Changed elsewhere while closed: the panel shows the system's state when it opens again.
        panel.closePanel();
        settle();
        Settings.System.putInt(panel.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        panel.animateIn();
        settle();
        // The switch is read from the system each time the panel opens, so a change made while
        // closed shows on the next open.
        assertFalse(panel.autoBrightnessSwitch.isChecked());
    }

    @Test
    public void withoutTheWriteSettingsGrantTheAutoBrightnessSwitchStaysOff() {
        ControlCenterPanel panel = open();
        shadowOf(panel.context.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), panel.context.getPackageName(), android.app.AppOpsManager.MODE_ERRORED);
        panel.autoBrightnessSwitch.setChecked(true);
        assertFalse(panel.autoBrightnessSwitch.isChecked());
        // A -1 result means the mode setting was never written, so a refused switch leaves the
        // system untouched.
        assertEquals(-1, Settings.System.getInt(panel.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }

    @Test
    public void theOpenPanelsAutoBrightnessSwitchFollowsAChangeMadeElsewhere() {
        ControlCenterPanel panel = open();
        assertFalse(panel.autoBrightnessSwitch.isChecked());
        Settings.System.putInt(panel.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        // Settling delivers the change of setting to the open panel, which must then tick its
        // switch without being reopened.
        settle();
        assertTrue(panel.autoBrightnessSwitch.isChecked());
    }

    private static void dragToItsEnd(android.widget.SeekBar bar) {
        long t = android.os.SystemClock.uptimeMillis();
        // Pressed one pixel in from the left, moved to the bar's full width and released there,
        // which takes a SeekBar to its maximum.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, bar.getWidth(), 1, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, bar.getWidth(), 1, 0));
    }

    @Test
    public void theAlarmAndMediaBarsBesideTheRingBarSetTheirVolumes() {
        ControlCenterPanel panel = open();
        AudioManager audio = (AudioManager) panel.context.getSystemService(Context.AUDIO_SERVICE);
        com.welrovan.os14.switchwidget.util.AlarmsSeekBar alarm = panel.findViewById(R.id.cc_alarm);
        com.welrovan.os14.switchwidget.util.MediaSeekBar media = panel.findViewById(R.id.cc_media_volume);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
        // Both streams start at 0, so reaching the maximum can only come from the drags.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        dragToItsEnd(alarm.seekBar);
        dragToItsEnd(media.seekBarVolume);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void theRingBarFollowsTheRingVolumeAndSetsIt() {
        ControlCenterPanel panel = open();
        com.welrovan.os14.switchwidget.util.RingtoneSeekBar ring = panel.findViewById(R.id.cc_ringtone);
        AudioManager audio = (AudioManager) panel.context.getSystemService(Context.AUDIO_SERVICE);
        // Volume keys: the system sets the stream and writes its setting.
        audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
        // Both the stream and its setting are written, as the system does on a volume key; the bar
        // follows the setting once settled.
        Settings.System.putInt(panel.context.getContentResolver(), Settings.System.VOLUME_RING, 2);
        settle();
        assertEquals(2, ring.seekBar.getProgress());
        // A drag to the bar's end rings at full volume.
        long t = android.os.SystemClock.uptimeMillis();
        ring.seekBar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        ring.seekBar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, ring.seekBar.getWidth(), 1, 0));
        ring.seekBar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, ring.seekBar.getWidth(), 1, 0));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    @Test
    public void theMusicCardSendsEachButtonsOwnKey() {
        ControlCenterPanel panel = open();
        panel.findViewById(R.id.music_next).performClick();
        panel.findViewById(R.id.music_previous).performClick();
        AudioManager audio = (AudioManager) panel.context.getSystemService(Context.AUDIO_SERVICE);
        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        // Each button sends a key down and a key up, so two buttons give four events: next down,
        // next up, previous down, previous up.
        assertEquals(4, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(0).getKeyCode());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PREVIOUS, keys.get(2).getKeyCode());
    }

    @Test
    public void withNotificationAccessTheSmallMusicCardOpensThePlayerListAndALongPressTheLargeCard() {
        Context context = RuntimeEnvironment.getApplication();
        // Listing the app's listener component in this secure setting is what grants notification
        // access here.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/" + services.MusicNotificationListenerService.class.getName());
        ControlCenterPanel panel = open();
        // The player's name covers the card's free part.
        panel.musicCard.titleView.performLongClick();
        assertEquals(View.GONE, panel.contentView.getVisibility());
        assertEquals(View.VISIBLE, panel.secondaryView.getVisibility());
        // No player known yet: a tap on its name lists the players and the panel closes.
        org.robolectric.shadows.ShadowActivity launcher = shadowOf((Launcher) panel.context);
        // Cleared so the next intent read is the one the title tap starts, not one left from
        // opening the Launcher.
        launcher.clearNextStartedActivities();
        panel.musicCard.titleView.performClick();
        Intent list = launcher.getNextStartedActivity();
        assertEquals(settings.AllSupportAudioAppActivity.class.getName(), list.getComponent().getClassName());
        // The extra tells the list it was opened from the control centre.
        assertTrue(list.getBooleanExtra("isOpenByCenter", false));
        settle();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        // The list's back arrow closes it.
        settings.AllSupportAudioAppActivity players = Robolectric.buildActivity(settings.AllSupportAudioAppActivity.class, list).setup().get();
        for (int i = 0; i < players.toolbar.getChildCount(); i++) {
            // The toolbar's image button is its navigation arrow, found by type since it has no
            // id.
            if (players.toolbar.getChildAt(i) instanceof android.widget.ImageButton) players.toolbar.getChildAt(i).performClick();
        }
        assertTrue(players.isFinishing());
        // Access withdrawn: androidx keeps its last read of the setting beyond a test.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", "");
        assertFalse(ControlCenterPanel.hasNotificationAccess(context));
    }

    @Test
    public void withoutNotificationAccessTheMusicCardAsksForItAndCloses() {
        ControlCenterPanel panel = open();
        assertFalse(ControlCenterPanel.hasNotificationAccess(panel.context));
        ControlCenterPanel.requestNotificationAccess(panel);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf((Launcher) panel.context).getNextStartedActivity().getAction());
        settle();
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    @Test
    public void theEdgeButtonBringsTheControlCentreUpOnTheHomeScreen() {
        // Without the overlay permission the button's screen opens its page; back with it, the button starts.
        ActivityController<ControlCenterButtonSetting> screen = Robolectric.buildActivity(ControlCenterButtonSetting.class).setup();
        ControlCenterButtonSetting setting = screen.get();
        // Without the overlay permission the screen sends the user to its settings page and starts
        // no service.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(setting).getNextStartedActivity().getAction());
        assertNull(shadowOf(setting).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming makes the screen check the permission again, now granted, and start
        // the button's service.
        screen.pause().resume();
        assertEquals(ControlCenterService.class.getName(),
                shadowOf(setting).getNextStartedService().getComponent().getClassName());
        ControlCenterService service = Robolectric.buildService(ControlCenterService.class).create().get();
        service.buttonView.performClick();
        // The intent the button sends is used twice below: once as a new intent to a running
        // Launcher and once to start a new one.
        Intent sent = shadowOf(service).getNextStartedActivity();

        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class).setup();
        home.newIntent(sent);
        settle();
        assertEquals(View.VISIBLE, home.get().controlCenter.getVisibility());
        // With no home screen running, the intent starts one with the panel down.
        Launcher started = Robolectric.buildActivity(Launcher.class, sent).setup().get();
        settle();
        assertEquals(View.VISIBLE, started.controlCenter.getVisibility());
    }

    private static void dragToTheEnd(android.app.Activity activity, View bar) {
        int[] at = new int[2];
        // Touches are sent through the activity, so they need window coordinates; the bar's
        // position in the window gives the offset.
        bar.getLocationInWindow(at);
        float y = at[1] + bar.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // Pressed one pixel inside the bar's left edge at its vertical centre, moved to its right
        // edge and released there.
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + 1, y, 0));
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, at[0] + bar.getWidth(), y, 0));
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, at[0] + bar.getWidth(), y, 0));
    }

    @Test
    public void onTheFirstVisitTheEdgeButtonSettingsBarsResizeTheButtonStartedForItAndAreKept() {
        ShadowSettings.setCanDrawOverlays(true);
        // First visit: the screen starts the button's service, which the system creates after the screen resumed.
        ControlCenterButtonSetting setting = Robolectric.buildActivity(ControlCenterButtonSetting.class).setup().get();
        assertEquals(ControlCenterService.class.getName(), shadowOf(setting).getNextStartedService().getComponent().getClassName());
        ControlCenterService service = Robolectric.buildService(ControlCenterService.class).create().get();
        dragToTheEnd(setting, setting.lengthBar);
        dragToTheEnd(setting, setting.widthBar);
        // Full bars: 100 dp doubled, 25 dp a third wider (mdpi).
        assertEquals(200, service.buttonView.getLayoutParams().height);
        // 25 dp wider by a third is 25 × 4 / 3 = 33.3, truncated to 33 px at mdpi.
        assertEquals(33, service.buttonView.getLayoutParams().width);
        // A newly built settings screen reads the kept length, so the full bar shows 100 again.
        assertEquals(100, Robolectric.buildActivity(ControlCenterButtonSetting.class).setup().get().lengthBar.getProgress());
    }

    @Test
    public void thePanelsScheduleRowOpensTheEyeProtectionSettingsWhereTheScheduleIsSwitchedOn() {
        ControlCenterPanel panel = open();
        panel.findViewById(R.id.cc_eye_protection_schedule).performClick();
        settle();
        // The row closes the panel before starting the eye protection screen, through the
        // application context.
        assertEquals(View.INVISIBLE, panel.getVisibility());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EyeProtectionActivity.class.getName(), started.getComponent().getClassName());
        EyeProtectionActivity settings = Robolectric.buildActivity(EyeProtectionActivity.class, started).setup().get();
        ViewGroup content = settings.findViewById(android.R.id.content);
        ((CompoundButton) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).setChecked(true);
        assertTrue(AnalyticsLogger.isScheduleEnabled(settings));
    }

    @Test
    public void switchingEyeProtectionOnInsideTheScheduleRecordsTheDayAndShowsTheFilter() {
        ShadowSettings.setCanDrawOverlays(true);
        Context context = RuntimeEnvironment.getApplication();
        // A one-hour window holding now: same-day, or overnight when it starts at 23:00.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        AnalyticsLogger.getPreferences(context).edit().putBoolean("pref_eye_protection_schedule", true)
                .putString("pref_eye_protection_schedule_start", hour + ":00")
                .putString("pref_eye_protection_schedule_end", (hour + 1) % 24 + ":00").commit();
        ControlCenterPanel panel = open();
        panel.eyeProtectionSwitch.setChecked(true);
        SharedPreferences prefs = AnalyticsLogger.getPreferences(context);
        assertTrue(prefs.getBoolean("pref_eye_protection", false));
        // The day of the month the switch was turned on is recorded under the regular tag.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), prefs.getInt("pref_eye_protection_mode_regular_tag", -1));
        assertTrue(panel.overlayFilter.isShown());
    }

    @Test
    public void refusedOverlayPermissionKeepsEyeProtectionOffAndItsPromptOpensTheSetting() {
        ShadowSettings.setCanDrawOverlays(false);
        ControlCenterPanel panel = open();
        panel.eyeProtectionSwitch.setChecked(true);
        assertFalse(panel.eyeProtectionSwitch.isChecked());
        assertFalse(AnalyticsLogger.getPreferences(panel.context).getBoolean("pref_eye_protection", false));
        // With no overlay permission the pref stays off and the filter view isn't shown.
        assertFalse(panel.viewFilter.isShown());

        Dialog prompt = ShadowDialog.getLatestDialog();
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
        assertFalse(prompt.isShowing());
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }
}
