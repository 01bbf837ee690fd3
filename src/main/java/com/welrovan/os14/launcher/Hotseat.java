package com.welrovan.os14.launcher;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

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

    // With dock gestures on, a swipe up from the dock opens all apps.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && downY - ev.getY() > 3 * ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(DockGesturesInfo.PREF_DOCK_GESTURES, false)) {
            Launcher.getLauncher(getContext()).showAllApps(true, false);
            return true;
        }
        return false;
    }
}
