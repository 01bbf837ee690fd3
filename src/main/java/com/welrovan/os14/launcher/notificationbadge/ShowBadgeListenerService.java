/*
 * Feeds the notification centre overlay from the system notification listener. The connected
 * service is published in the static myService, so the static refresh can call
 * getActiveNotifications from anywhere. refresh rebuilds the overlay's whole list, while a single
 * posted notification is handed to KindRunnable instead. Both paths do nothing unless
 * OverlayService.instance and its notificationCenterView exist.
 */
package com.welrovan.os14.launcher.notificationbadge;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.notificationtoolbar.OverlayService;

import app.task2.KindRunnable;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Notification access for the notification centre: while connected it keeps the centre's list to
 * the posted notifications that belong there, newest first, and lets the centre cancel them.
 */
public final class ShowBadgeListenerService extends NotificationListenerService {

    public static NotificationListenerService myService;

    @Override
    public void onListenerConnected() {
        // Set before refresh, which reads it.
        myService = this;
        refresh();
    }

    @Override
    public void onListenerDisconnected() {
        // Cleared so that refresh stops calling into a listener the system has unbound.
        myService = null;
    }

    /** A new one goes on top of the open centre, replacing its older copies (KindRunnable 11). */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        OverlayService overlay = OverlayService.instance;
        if (overlay != null && overlay.notificationCenterView != null) {
            // run() is called directly rather than posted, so the update happens inside this
            // callback.
            new KindRunnable(11, sbn, overlay.notificationCenterView).run();
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // A removal rebuilds the whole list rather than removing one entry.
        refresh();
    }

    /** Reads the centre's whole list again from the connected listener. */
    public static void refresh() {
        OverlayService overlay = OverlayService.instance;
        NotificationCenterView view = overlay == null ? null : overlay.notificationCenterView;
        StatusBarNotification[] active = myService == null ? null : myService.getActiveNotifications();
        if (view == null || active == null) {
            return;
        }
        // Newest first: notifications posted at times 100, 300 and 200 end up in the order 300,
        // 200, 100.
        Arrays.sort(active, Comparator.comparingLong(StatusBarNotification::getPostTime).reversed());
        view.notifications.clear();
        for (StatusBarNotification sbn : active) {
            // Only notifications for which checkNotification returns 0 are kept; every other
            // result leaves them out of the centre.
            if (NotificationCenterView.checkNotification(view.getContext(), sbn) == 0) {
                view.notifications.add(sbn);
            }
        }
        // The adapter is told only after the list is rebuilt, since any part of it may have
        // changed.
        view.adapter.notifyDataSetChanged();
    }
}
