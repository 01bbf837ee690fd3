/*
 * Tests LongPressHandler on a view attached to a visible activity. A listener counts long presses,
 * touch events are fed in by hand, and the main looper's clock is advanced to just before and then
 * just at the long-press timeout to see when the count changes.
 */
package com.android.wallpaper.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LongPressHandlerTest {
    private int longPresses;

    /**
     * Lays the view out at 100 x 100 in a fresh activity, so its right edge is known for the
     * move-out case; the listener counts each call and returns true.
     */
    private LongPressHandler attachedHandler(View view) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, 100, 100);
        activity.setContentView(root);
        return new LongPressHandler(view, v -> ++longPresses > 0);
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void aHeldPressFiresAfterTheLongPressTimeoutAndAMoveOutCancelsIt() {
        // The press only fires in a focused window.
        View view = new View(Robolectric.buildActivity(Activity.class).get()) {
            @Override
            public boolean hasWindowFocus() {
                return true;
            }
        };
        LongPressHandler handler = attachedHandler(view);
        long delay = ViewConfiguration.getLongPressTimeout();

        handler.handleTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        // One millisecond short of the timeout nothing has fired; the next millisecond delivers
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delay - 1));
        assertEquals(0, longPresses);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, longPresses);

        // Moving further than the slop beyond the view drops the pending press.
        handler.handleTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        // The view ends at x = 100, so touchSlop + 1 beyond that lies just outside the allowed
        // slop.
        handler.handleTouchEvent(event(MotionEvent.ACTION_MOVE, 100 + handler.touchSlop + 1, 10));
        // Twice the timeout passes, yet the count stays at the 1 left by the first press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delay * 2));
        assertEquals(1, longPresses);
    }
}
