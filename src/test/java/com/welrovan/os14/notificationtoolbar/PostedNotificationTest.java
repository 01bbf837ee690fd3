/*
 * Checks how the centre's notification list takes in notifications posted one at a time through
 * the listener. While the centre is open, each post goes on top and a repeated post replaces its
 * earlier copy. Once the centre is dismissed it ignores the post but reads the listener's active
 * list again. The post helper adds each notification to the shadow listener's active set and also
 * delivers it through onNotificationPosted, so both paths see it.
 */
package com.welrovan.os14.notificationtoolbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Notifications posted while the notification centre runs (KindRunnable 11). */
@RunWith(RobolectricTestRunner.class)
public class PostedNotificationTest {

    @Test
    public void aPostedOneGoesOnTopOfTheOpenCentreOnceAndTheHiddenCentreReadsItsListAgain() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Context context = RuntimeEnvironment.getApplication();
        Intent open = new Intent(context, OverlayService.class).setAction(OverlayService.ACTION_OPEN);
        Robolectric.buildService(OverlayService.class, open).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShowBadgeListenerService listener = Robolectric.buildService(ShowBadgeListenerService.class).create().get();
        listener.onListenerConnected();
        NotificationCenterView centre = OverlayService.instance.notificationCenterView;
        StatusBarNotification first = post(listener, "app.one", 1);
        post(listener, "app.two", 2);
        // Newest first: app.two's id 2 sits above app.one's id 1.
        assertEquals(Arrays.asList(2, 1), ids(centre));
        // Posted again, it replaces its older copy on top.
        listener.onNotificationPosted(first);
        // The list then holds two entries, not three, because the repeated post moved id 1 back on
        // top.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 2), ids(centre));
        // While hidden the centre takes none in, but reads the listener's list again.
        centre.dismiss(false);
        post(listener, "app.three", 3);
        // One idle does not finish the reread, so the loop polls up to 100 times, 10 ms apart,
        // which is about a second, until the third notification appears.
        for (int i = 0; i < 100 && centre.notifications.size() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, centre.notifications.size());
        listener.onListenerDisconnected();
    }

    /**
     * Adds the notification to the shadow's active set, finds by id the StatusBarNotification the
     * listener now reports, and delivers that same object as a fresh post, then drains the looper.
     */
    private static StatusBarNotification post(ShowBadgeListenerService listener, String app, int id) {
        Notification note = new Notification.Builder(RuntimeEnvironment.getApplication(), "c").setContentTitle("t" + id).setContentText("x").build();
        shadowOf(listener).addActiveNotification(app, id, note);
        StatusBarNotification posted = null;
        for (StatusBarNotification sbn : listener.getActiveNotifications()) {
            if (sbn.getId() == id) posted = sbn;
        }
        listener.onNotificationPosted(posted);
        shadowOf(Looper.getMainLooper()).idle();
        return posted;
    }

    private static List<Integer> ids(NotificationCenterView centre) {
        List<Integer> ids = new ArrayList<>();
        // Collects the ids in the centre's list order, which puts the newest first.
        for (StatusBarNotification sbn : centre.notifications) ids.add(sbn.getId());
        return ids;
    }
}
