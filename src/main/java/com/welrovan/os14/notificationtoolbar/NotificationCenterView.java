/*
 * Builds the centre as one column: the access row, the notification list filling the height
 * between, and a close handle. The adapter is handed the notifications field itself, so that list
 * is what the rows show, and checkNotification decides what may enter it. setOpen and dismiss move
 * the whole view along Y: open means translationY 0, and closed means one full height above, then
 * INVISIBLE.
 */
package com.welrovan.os14.notificationtoolbar;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import Utils.SwipeMenuRecyclerViewControlCenter;
import app.click.ActionClickListener;
import app.click.ActionClickListener2;
import app.ui.dispatch.DispatchHolder;
import app.wallpaper.recommend.PanelAnimatorListener;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.launcher.R;
import notification.ListAdapterHolder;
import notification.OverlayState;

/**
 * The notification centre: the posted notifications, newest first, shown grouped per app over the
 * blurred wallpaper. It pulls down from the top and slides back up when closed.
 */
public final class NotificationCenterView extends FrameLayout {

    public final ArrayList<StatusBarNotification> notifications = new ArrayList<>();
    public final RecyclerView recyclerView;
    public final TextView accessView;
    // Shows the list grouped per app, regrouping when the list has changed.
    public final ListAdapterHolder adapter;
    // The wallpaper crop behind the list, kept for runs where the wallpaper can't be read.
    public Drawable wallpaperDrawable;

    public NotificationCenterView(Context context) {
        super(context);
        // Its rows swipe open a menu; a touch on another row closes the open one.
        recyclerView = new SwipeMenuRecyclerViewControlCenter(context, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ListAdapterHolder(notifications);
        adapter.dispatchHolder = new DispatchHolder(this, 0);
        recyclerView.setAdapter(adapter);
        // Without notification access the list stays empty: this row opens the access settings.
        accessView = new TextView(context);
        accessView.setText(R.string.nc_allow_access);
        accessView.setOnClickListener(new ActionClickListener2(this, 22));
        // The row and the handle below stand a finger high (48 dp).
        int finger = (int) (48 * getResources().getDisplayMetrics().density);
        accessView.setMinHeight(finger);
        accessView.setGravity(Gravity.CENTER_VERTICAL);
        // The handle under the list pushes the centre back up.
        TextView handle = new TextView(context);
        handle.setText(R.string.nc_close);
        handle.setGravity(Gravity.CENTER);
        handle.setMinHeight(finger);
        handle.setOnClickListener(new ActionClickListener(new OverlayState(context), 14));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(accessView);
        // Height 0 with weight 1 lets the list take whatever the two fixed rows leave.
        column.addView(recyclerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        column.addView(handle);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // It starts hidden; only setOpen(true) shows it.
        setVisibility(INVISIBLE);
    }

    /**
     * 0 when the notification belongs in the list; otherwise why not: 1 for the launcher's own,
     * 2 for an ongoing one the user can't clear, 3 for one with neither title nor text.
     */
    public static int checkNotification(Context context, StatusBarNotification sbn) {
        // The checks run in order, so the first reason wins: the launcher's own ongoing
        // notification returns 1, and an ongoing one with no title returns 2, not 3.
        if (context.getPackageName().equals(sbn.getPackageName())) {
            return 1;
        }
        if (!sbn.isClearable()) {
            return 2;
        }
        Bundle extras = sbn.getNotification().extras;
        // It is excluded only when both are missing: a notification with a title and no text
        // passes.
        if (extras.getCharSequence(Notification.EXTRA_TITLE) == null
                && extras.getCharSequence(Notification.EXTRA_TEXT) == null) {
            return 3;
        }
        return 0;
    }

    /** Pulls the panel down from the top, or slides it back up. */
    public void setOpen(boolean open) {
        // Stopping a slide that is still running lets the new one start from where the panel now
        // stands.
        animate().cancel();
        if (!open) {
            dismiss(true);
            return;
        }
        setVisibility(VISIBLE);
        // This is checked on every open, so the row goes away as soon as access is granted.
        accessView.setVisibility(ControlCenterPanel.hasNotificationAccess(getContext()) ? GONE : VISIBLE);
        recyclerView.scrollToPosition(0);
        // The listener is cleared because the animator keeps it between runs; without this, an
        // open would end by running the listener that dismiss set.
        animate().translationY(0).setDuration(300).setListener(null).start();
    }

    /** Hides the panel, sliding it up first when animated. */
    public void dismiss(boolean animated) {
        if (!animated || getVisibility() != VISIBLE) {
            // Before the first layout the height is 0, so the jump leaves the view at 0 while it
            // is hidden.
            setTranslationY(-getHeight());
            setVisibility(INVISIBLE);
            return;
        }
        // Hidden once up.
        animate().translationY(-getHeight()).setDuration(300).setListener(new PanelAnimatorListener(this, 2)).start();
    }
}
