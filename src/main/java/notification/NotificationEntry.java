/*
 * A package name and the notifications ListAdapterHolder.regroup adds for it, kept in the order of
 * its source list.
 */
package notification;

import android.service.notification.StatusBarNotification;

import java.util.ArrayList;

/** One app's notifications in the notification centre, newest first. */
public final class NotificationEntry {
    public final String packageName;
    public final ArrayList<StatusBarNotification> notifications = new ArrayList<>();

    public NotificationEntry(String packageName) {
        this.packageName = packageName;
    }
}
