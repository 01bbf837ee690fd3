/*
 * Checks how the eye-protection schedule switch behaves with and without permission to draw
 * overlays. With the permission, switching it on shows no dialog. Without it, the schedule is
 * still saved as on, and a dialog offers the system overlay-permission page for this package. The
 * dialog is dismissed once its positive button is pressed.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import ui.messages.AnalyticsLogger;

@RunWith(RobolectricTestRunner.class)
public class EyeProtectionActivityTest {

    /**
     * The switch is found by position: the first child of the layout root under the content frame.
     * A change in layout order breaks every test here.
     */
    private static CompoundButton schedule(EyeProtectionActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (CompoundButton) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void theScheduleSwitchedOnWithoutTheOverlayPermissionOffersItsPage() {
        // With overlays allowed, enabling the schedule must not open the permission dialog, so no
        // dialog has been recorded yet.
        ShadowSettings.setCanDrawOverlays(true);
        EyeProtectionActivity allowed = Robolectric.buildActivity(EyeProtectionActivity.class).setup().get();
        schedule(allowed).setChecked(true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ShadowSettings.setCanDrawOverlays(false);
        EyeProtectionActivity activity = Robolectric.buildActivity(EyeProtectionActivity.class).setup().get();
        // setChecked only notifies listeners on a real change. Switching off first makes the later
        // true an actual transition, whatever state the second activity opened in, since the first
        // part may already have saved the schedule as on.
        schedule(activity).setChecked(false);
        schedule(activity).setChecked(true);
        assertTrue(AnalyticsLogger.isScheduleEnabled(activity));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The page is started from a queued main-thread task, so the looper is drained before
        // reading the started activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, page.getAction());
        assertEquals("package:" + activity.getPackageName(), page.getDataString());
        assertFalse(ask.isShowing());
    }
}
