/*
 * Lays out the dock as one CellLayout of COUNT columns by one row, with an optional all-apps
 * button at the right end. showAllAppsButton creates the button once and then toggles it, and it
 * narrows the cell row by a right margin of the same width. Touch handling watches for an upward
 * drag; when the dock-gestures preference is on, it opens the app list and takes over the gesture.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The dock: one row of cells under the pages, the same on every page.
 */
public final class Hotseat extends FrameLayout {
    static final int COUNT = 4;
    public final CellLayout curLayout;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
        curLayout = new CellLayout(context, COUNT, 1);
        addView(curLayout);
    }

    private float downY;
    private TextView allAppsButton;

    /** The all-apps button after the dock's cells (pref_drawer_show_all_apps_button): a tap lists all apps. */
    void showAllAppsButton(boolean show) {
        // With COUNT at 4 this is one fifth of the screen width: for example, 1080 px gives 216 px
        // for both the button and the cells' margin.
        int width = getResources().getDisplayMetrics().widthPixels / (COUNT + 1);
        if (allAppsButton == null) {
            allAppsButton = new TextView(getContext());
            allAppsButton.setText(R.string.all_apps_button);
            allAppsButton.setGravity(Gravity.CENTER);
            allAppsButton.setTextColor(0xFFFFFFFF);
            allAppsButton.setOnClickListener(v -> Launcher.getLauncher(getContext()).showAllApps(true, false));
            addView(allAppsButton, new LayoutParams(width, -1, Gravity.END));
        }
        // Later calls only toggle visibility and the margin, so the button is created and added
        // just once.
        allAppsButton.setVisibility(show ? VISIBLE : GONE);
        ((LayoutParams) curLayout.getLayoutParams()).rightMargin = show ? width : 0;
        curLayout.requestLayout();
    }

    // With dock gestures on, a swipe up from the dock opens all apps.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && downY - ev.getY() > 3 * ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(DockGesturesInfo.PREF_DOCK_GESTURES, false)) {
            Launcher.getLauncher(getContext()).showAllApps(true, false);
            // Returning true takes the rest of the gesture's events away from the child icon.
            return true;
        }
        return false;
    }

    // A swipe that starts on an empty cell comes here, no icon having taken its start: with the gestures on it is kept.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Claiming ACTION_DOWN when gestures are on keeps the later MOVE events coming to this
        // view, where the same swipe check runs.
        return onInterceptTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(DockGesturesInfo.PREF_DOCK_GESTURES, false);
    }
}
