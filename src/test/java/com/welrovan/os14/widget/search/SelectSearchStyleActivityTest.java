/*
 * Checks what picking a search widget style does. The choice is saved in a preferences file keyed
 * by the widget id, the launcher is told by broadcast to rebuild that widget, and the picker then
 * closes. Widget id 7 runs through the intent extra, the preference key and the broadcast extra
 * alike.
 */
package com.welrovan.os14.widget.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SelectSearchStyleActivityTest {
    @Test
    public void aPickedStyleIsStoredUnderTheWidgetAndTheLauncherToldToRebuildIt() {
        Context app = RuntimeEnvironment.getApplication();
        // The widget id comes only from the launch intent's "appWidgetId" extra; id 7 is what the
        // preference key and the broadcast must echo back.
        ActivityController<SelectSearchStyleActivity> controller = Robolectric.buildActivity(SelectSearchStyleActivity.class,
                new Intent(app, SelectSearchStyleActivity.class).putExtra("appWidgetId", 7)).setup();

        controller.get().findViewById(R.id.google_style).performClick();

        assertEquals("google_style", app.getSharedPreferences("search_widget_pref", 4).getString("7", null));
        // Only one broadcast is expected, so the first recorded one must be the rebuild request.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("action_create_search_widget_view", sent.getAction());
        assertEquals(7, sent.getIntExtra("appWidgetId", 0));
        assertTrue(controller.get().isFinishing());
    }
}
