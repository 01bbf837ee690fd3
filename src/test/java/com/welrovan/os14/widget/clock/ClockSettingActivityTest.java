/*
 * Checks that tapping the first row of the clock settings layout closes the screen. The row is
 * reached by position, so the test relies on the layout's child order.
 */
package com.welrovan.os14.widget.clock;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockSettingActivityTest {
    @Test
    public void theBackRowClosesTheClockSettings() {
        ClockSettingActivity activity = Robolectric.buildActivity(ClockSettingActivity.class).setup().get();
        // The content frame's first child is the inflated layout root, and that root's first child
        // is the back row.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
