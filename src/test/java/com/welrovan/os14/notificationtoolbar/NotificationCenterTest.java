/*
 * Tests the notification centre shown by OverlayService in several ways. It is opened from the
 * settings row, or the row asks for the overlay permission when it is missing. The toolbar rows
 * screen is also covered. Notifications fed through ShowBadgeListenerService are grouped per app,
 * expanded, selected, swiped and cleared. Tests reach the centre through OverlayService's static
 * instance, so each test that builds the service disconnects the listener and destroys the service
 * at the end. Rows are addressed by adapter position in a fixed order: a date row, a title row,
 * one row per group, and the notifications of an expanded group inserted right after its row.
 */
package com.welrovan.os14.notificationtoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.Preference;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.welrovan.os14.launcher.LauncherSetting;
import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import notification.AdapterHolder;
import notification.ListAdapterHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

/** The notification centre, opened from the launcher's settings. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

    /**
     * Returns the notification-centre preference and passes the built settings activity back
     * through the one-element array, which serves as a second return value. The privacy flag is
     * committed before the activity is built.
     */
    private static Preference centreRow(LauncherSetting[] out) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_privacy_tip_shown", true).commit();
        out[0] = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return out[0].findPreference("pref_notification_center");
    }

    @Test
    public void theSettingsRowPullsTheCentreDownInItsOverlay() {
        // With the shadow reporting overlay permission as granted, the row starts the service
        // rather than asking for the permission, which is the other branch tested further down.
        ShadowSettings.setCanDrawOverlays(true);
        LauncherSetting[] setting = new LauncherSetting[1];
        Preference row = centreRow(setting);
        row.getOnPreferenceClickListener().onPreferenceClick(row);
        Intent started = shadowOf(setting[0]).getNextStartedService();
        assertEquals(OverlayService.ACTION_OPEN, started.getAction());

        // startCommand(0, 1) delivers the recorded intent with start id 1, and the second opening
        // below uses id 2.
        ServiceController<OverlayService> service = Robolectric.buildService(OverlayService.class, started).create().startCommand(0, 1);
        // A second of looper time lets delayed or animated work finish, so the visibility and the
        // zero translation reflect the end state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NotificationCenterView centre = OverlayService.instance.notificationCenterView;
        assertEquals(View.VISIBLE, centre.getVisibility());
        // Pulled down over the wallpaper, or its stand-in background when none can be read.
        assertNotNull(centre.getBackground());
        assertEquals(0f, centre.getTranslationY(), 0f);
        // Without notification access its first row leads to the access settings.
        assertEquals(View.VISIBLE, centre.accessView.getVisibility());
        // Registers an activity for the notification-access action so that the intent resolves in
        // the shadow package manager when the row is clicked.
        Intent access = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "NotificationAccessSettings";
        shadowOf(centre.getContext().getPackageManager()).addResolveInfoForIntent(access, settings);
        centre.accessView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the click the centre is invisible, and the access-settings intent is recorded on
        // the application context rather than on the settings activity.
        assertEquals(View.INVISIBLE, centre.getVisibility());
        assertEquals(access.getAction(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Opened again, the handle under the list pushes it back up.
        service.startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, centre.getVisibility());
        // The centre's first child is the column, and its last child is the handle under the list.
        ViewGroup column = (ViewGroup) centre.getChildAt(0);
        column.getChildAt(column.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, centre.getVisibility());
        service.destroy();
        // Destroying the service clears the static instance, so later tests do not see a stale
        // centre.
        assertNull(OverlayService.instance);
    }

    @Test
    public void theToolbarRowsChoiceIsSavedByOkAndShownNextTime() {
        LauncherSetting[] setting = new LauncherSetting[1];
        centreRow(setting);
        // The toolbar preference carries its own intent, and that intent is used to build the rows
        // screen directly.
        Intent more = setting[0].findPreference("pref_notification_toolbar").getIntent();
        NotificationToolbarMoreActivity screen = Robolectric.buildActivity(NotificationToolbarMoreActivity.class, more).setup().get();
        ViewGroup rows = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Wi-Fi off, then OK.
        rows.getChildAt(1).performClick();
        rows.getChildAt(5).performClick();
        assertEquals("1;0;1;1;1;", android.preference.PreferenceManager.getDefaultSharedPreferences(screen)
                .getString("pref_notification_toolbar_more", null));
        assertTrue(screen.isFinishing());
        // A fresh screen built from the same intent must read the saved string back into the
        // boxes.
        screen = Robolectric.buildActivity(NotificationToolbarMoreActivity.class, more).setup().get();
        rows = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertFalse(((android.widget.CheckBox) rows.getChildAt(1)).isChecked());
        assertTrue(((android.widget.CheckBox) rows.getChildAt(0)).isChecked());
    }

    @Test
    public void withoutTheOverlayPermissionTheRowAsksForIt() {
        ShadowSettings.setCanDrawOverlays(false);
        LauncherSetting[] setting = new LauncherSetting[1];
        Preference row = centreRow(setting);
        row.getOnPreferenceClickListener().onPreferenceClick(row);
        // No service is started. The only recorded launch is the overlay-permission settings
        // screen.
        assertNull(shadowOf(setting[0]).getNextStartedService());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(setting[0]).getNextStartedActivity().getAction());
    }

    @Test
    public void aTapOnAGroupOpensItAndATapOnTheNextGroupMovesThere() {
        ShadowSettings.setCanDrawOverlays(true);
        Context context = RuntimeEnvironment.getApplication();
        Intent open = new Intent(context, OverlayService.class).setAction(OverlayService.ACTION_OPEN);
        ServiceController<OverlayService> overlay = Robolectric.buildService(OverlayService.class, open).create().startCommand(0, 1);
        ShowBadgeListenerService listener = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        // Ids 1 and 2 come from app.one and id 3 from app.two. That gives two groups, app.one with
        // two notifications first and app.two second.
        for (int id = 1; id <= 3; id++) {
            Notification note = new Notification.Builder(context, "c").setContentTitle("t" + id).setContentText("x").build();
            shadowOf(listener).addActiveNotification(id == 3 ? "app.two" : "app.one", id, note);
        }
        // Connecting the listener hands its active notifications to the centre's adapter.
        listener.onListenerConnected();
        RecyclerView rows = OverlayService.instance.notificationCenterView.recyclerView;
        ListAdapterHolder list = (ListAdapterHolder) rows.getAdapter();
        // Date row, title row, then the groups.
        at(rows, 2).performClick();
        assertEquals(0, list.expandedGroup);
        assertEquals(6, list.getItemCount());
        // The second group sits below the first one's two notifications.
        at(rows, 5).performClick();
        assertEquals(1, list.expandedGroup);
        listener.onListenerDisconnected();
        overlay.destroy();
    }

    @Test
    public void theListenerFillsTheCentreGroupedPerAppAndAClearedGroupStaysOut() {
        ShadowSettings.setCanDrawOverlays(true);
        // The service is created but never started, so the centre was never opened, yet the
        // listener still fills its adapter.
        ServiceController<OverlayService> overlay = Robolectric.buildService(OverlayService.class).create();
        ShowBadgeListenerService listener = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        Context context = RuntimeEnvironment.getApplication();
        // Ids 1 and 3 come from app.one and id 2 from app.two, so the groups are app.one with two
        // notifications and app.two with one.
        for (int id = 1; id <= 3; id++) {
            Notification note = new Notification.Builder(context, "c").setContentTitle("t" + id).setContentText("x").build();
            shadowOf(listener).addActiveNotification(id == 2 ? "app.two" : "app.one", id, note);
        }
        listener.onListenerConnected();
        ListAdapterHolder list = OverlayService.instance.notificationCenterView.adapter;
        assertEquals(2, list.groups.size());
        assertEquals(2, list.groups.get(0).notifications.size());
        assertEquals("app.two", list.groups.get(1).packageName);
        // Date row, title row, two groups; expanding the first adds its two notifications.
        assertEquals(4, list.getItemCount());
        // expandedGroup is set directly instead of by a tap, so the row checks that follow need no
        // layout.
        list.expandedGroup = 0;
        assertEquals(6, list.getItemCount());
        // Rows 3 and 4 are the open group's notifications, row 5 the second app's group.
        assertEquals("app.two (1)\nt2\nx", row(list, 5));
        // The expected title is taken from the group itself, so the check holds whichever of t1
        // and t3 the group keeps second.
        assertEquals(list.groups.get(0).notifications.get(1).getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + "\nx", row(list, 4));
        // A long press selects the first app's group, a second one keeps it after all.
        RecyclerView rows = OverlayService.instance.notificationCenterView.recyclerView;
        // Long-pressing the same group twice takes selectedPosition from 0 back to -1.
        at(rows, 2).performLongClick();
        assertEquals(0, list.selectedPosition);
        at(rows, 2).performLongClick();
        assertEquals(-1, list.selectedPosition);
        // Selected again, a tap clears the group: it leaves the list and its notifications are cancelled.
        at(rows, 2).performLongClick();
        // A tap on a selected group clears it rather than expanding it.
        at(rows, 2).performClick();
        assertEquals(1, list.groups.size());
        assertEquals("app.two", list.groups.get(0).packageName);
        // Clearing cancels app.one's two notifications at the listener, which leaves app.two's
        // one.
        assertEquals(1, listener.getActiveNotifications().length);
        listener.onListenerDisconnected();
        overlay.destroy();
    }

    @Test
    public void aGroupSwipedLeftShowsClearWhichClearsIt() {
        ShadowSettings.setCanDrawOverlays(true);
        Context context = RuntimeEnvironment.getApplication();
        Intent open = new Intent(context, OverlayService.class).setAction(OverlayService.ACTION_OPEN);
        ServiceController<OverlayService> overlay = Robolectric.buildService(OverlayService.class, open).create().startCommand(0, 1);
        ShowBadgeListenerService listener = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        // Both notifications come from one app, so there is a single group at position 2.
        for (int id = 1; id <= 2; id++) {
            Notification note = new Notification.Builder(context, "c").setContentTitle("t" + id).setContentText("x").build();
            shadowOf(listener).addActiveNotification("app.one", id, note);
        }
        listener.onListenerConnected();
        RecyclerView rows = OverlayService.instance.notificationCenterView.recyclerView;
        // The content view at position 2 sits inside the SwipeMenuLayout that also holds the
        // group's menu.
        SwipeMenuLayout group = (SwipeMenuLayout) at(rows, 2).getParent();
        swipeLeft(rows, group);
        assertTrue(group.isMenuOpen());
        // The clear button empties both the adapter's groups and the listener's active
        // notifications.
        group.findViewById(com.welrovan.os14.launcher.R.id.nc_clear).performClick();
        assertEquals(0, OverlayService.instance.notificationCenterView.adapter.groups.size());
        assertEquals(0, listener.getActiveNotifications().length);
        listener.onListenerDisconnected();
        overlay.destroy();
    }

    @Test
    public void inAScrolledListASwipedGroupClosesOnATouchOnAnotherRow() {
        ShadowSettings.setCanDrawOverlays(true);
        Context context = RuntimeEnvironment.getApplication();
        Intent open = new Intent(context, OverlayService.class).setAction(OverlayService.ACTION_OPEN);
        ServiceController<OverlayService> overlay = Robolectric.buildService(OverlayService.class, open).create().startCommand(0, 1);
        ShowBadgeListenerService listener = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        // Thirty apps with one notification each give thirty groups, which is enough rows for the
        // list to scroll.
        for (int id = 1; id <= 30; id++) {
            Notification note = new Notification.Builder(context, "c").setContentTitle("t" + id).setContentText("x").build();
            shadowOf(listener).addActiveNotification("app." + id, id, note);
        }
        listener.onListenerConnected();
        RecyclerView rows = OverlayService.instance.notificationCenterView.recyclerView;
        // This call is made only for its side effect: it measures and lays out the list, so the
        // row height read next is known.
        at(rows, 2);
        // Scrolls by two and a half group-row heights. The list is then laid out again so that the
        // holders for positions 8 and 10 reflect the scrolled state.
        rows.scrollBy(0, ((View) at(rows, 2).getParent()).getHeight() * 5 / 2);
        rows.layout(0, 0, 1000, 3000);
        SwipeMenuLayout group = (SwipeMenuLayout) rows.findViewHolderForAdapterPosition(8).itemView;
        View other = rows.findViewHolderForAdapterPosition(10).itemView;
        swipeLeft(rows, group);
        assertTrue(group.isMenuOpen());
        long t = android.os.SystemClock.uptimeMillis();
        // A single ACTION_DOWN in the middle of another row, with no matching up, is sent through
        // the list, and after idling it must have closed the open menu.
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, other.getTop() + other.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(group.isMenuOpen());
        listener.onListenerDisconnected();
        overlay.destroy();
    }

    /** A drag from the row's right side to the left, through the list. */
    private static void swipeLeft(RecyclerView rows, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // The x position runs from 10 to 300 pixels left of the list's right edge, all at the
        // row's middle height and with one event time. The looper then idles for a second so the
        // menu settles.
        for (int[] move : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 10}, {android.view.MotionEvent.ACTION_MOVE, 100},
                {android.view.MotionEvent.ACTION_MOVE, 300}, {android.view.MotionEvent.ACTION_UP, 300}}) {
            // Events go to the list rather than to the row, so the list's touch interception takes
            // part in the swipe.
            rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, move[0], rows.getWidth() - move[1], y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aTappedNotificationOpensItsAppClosesTheCentreAndIsCleared() {
        ShadowSettings.setCanDrawOverlays(true);
        Context context = RuntimeEnvironment.getApplication();
        Intent open = new Intent(context, OverlayService.class).setAction(OverlayService.ACTION_OPEN);
        ServiceController<OverlayService> overlay = Robolectric.buildService(OverlayService.class, open).create().startCommand(0, 1);
        ShowBadgeListenerService listener = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        Intent target = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://example.com/message"));
        Notification note = new Notification.Builder(context, "c").setContentTitle("t").setContentText("x")
                .setContentIntent(android.app.PendingIntent.getActivity(context, 0, target, android.app.PendingIntent.FLAG_IMMUTABLE)).build();
        shadowOf(listener).addActiveNotification("app.one", 1, note);
        listener.onListenerConnected();
        NotificationCenterView centre = OverlayService.instance.notificationCenterView;
        ListAdapterHolder list = centre.adapter;
        list.expandedGroup = 0;
        // Date row, title row, the group, then its notification.
        AdapterHolder holder = list.onCreateViewHolder(centre.recyclerView, list.getItemViewType(3));
        list.onBindViewHolder(holder, 3);
        holder.itemView.performClick();
        // The launch made by the pending intent is recorded on the application, so that is where
        // the started activity is read.
        assertEquals(target.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        assertEquals(View.INVISIBLE, centre.getVisibility());
        assertEquals(0, listener.getActiveNotifications().length);
        listener.onListenerDisconnected();
        overlay.destroy();
    }

    /**
     * Measures the list at exactly 1000 by 3000 pixels and lays it out, so holders exist for the
     * positions in view, then returns the content of the row. For a position not laid out,
     * findViewHolderForAdapterPosition returns null and this line throws.
     */
    private static View at(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 3000);
        return content(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A group row's text sits in its swipe layout, beside the menu. */
    private static View content(View row) {
        return row instanceof SwipeMenuLayout ? ((ViewGroup) row).getChildAt(0) : row;
    }

    /**
     * Creates and binds a detached holder for the position, so the row's text can be read even
     * when the row is off screen.
     */
    private static String row(ListAdapterHolder list, int position) {
        RecyclerView parent = OverlayService.instance.notificationCenterView.recyclerView;
        AdapterHolder holder = list.onCreateViewHolder(parent, list.getItemViewType(position));
        list.onBindViewHolder(holder, position);
        return ((TextView) content(holder.itemView)).getText().toString();
    }
}
