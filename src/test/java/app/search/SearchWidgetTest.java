/*
 * Builds the Launcher activity, attaches a SearchWidgetView to its drag layer and drives its
 * buttons and its default shared preferences. Taps are sent as down/up pairs, and the looper is
 * advanced 500 ms so any delayed click handling runs. Preference writes are expected to restyle
 * the widget with no idle in between, and each style then decides which views and which opened
 * intents are checked.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.widget.search.SelectSearchStyleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

/** The search widget, built as a host builds it: its buttons and its style preferences. */
@RunWith(RobolectricTestRunner.class)
public class SearchWidgetTest {

    @Test
    public void theWidgetsButtonsOpenSearchVoiceAndStyleAndItsStylePreferenceRestylesIt() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        SearchWidgetView widget = new SearchWidgetView(launcher);
        // Attached to the launcher's drag layer so the widget sits in a window as a host places
        // it; the idle lets attach work run.
        launcher.getDragLayer().addView(widget);
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);

        View settings = widget.findViewById(R.id.search_widget_settings);
        long now = SystemClock.uptimeMillis();
        // The touch lands at (5, 5) in the settings view's own coordinates, so it hits that view
        // whatever the widget's layout.
        settings.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        settings.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(SelectSearchStyleActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        widget.voiceButton.performClick();
        assertEquals(RecognizerIntent.ACTION_WEB_SEARCH, shadowOf(launcher).getNextStartedActivity().getAction());

        // Background style 5 keeps the bar holder visible. The recent-apps preference must be
        // absent until the second search icon is tapped, and that tap also opens the search
        // activity.
        prefs.edit().putInt("pref_search_bar_background", 5).commit();
        assertEquals(View.VISIBLE, widget.searchBarHolder.getVisibility());
        assertFalse(prefs.contains("pref_search_recent_apps"));
        widget.searchIconTwo.performClick();
        assertTrue(prefs.contains("pref_search_recent_apps"));
        assertEquals(com.example.search.SearchActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // Style 3 shows the date: the month name from search_widget_months at the current month
        // index, a space, and the day of the month.
        prefs.edit().putInt("pref_search_bar_background", 3).commit();
        Calendar today = Calendar.getInstance();
        String month = launcher.getResources().getStringArray(R.array.search_widget_months)[today.get(Calendar.MONTH)];
        assertEquals(month + " " + today.get(Calendar.DAY_OF_MONTH), widget.dateText.getText().toString());
        // A tap on the date opens the calendar.
        View date = widget.findViewById(R.id.search_widget_search);
        // The date lives in the search_widget_search view, which must be shown under style 3;
        // tapping it must open an intent of type "time/epoch".
        assertTrue(date.isShown());
        date.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        date.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("time/epoch", shadowOf(launcher).getNextStartedActivity().getType());
        // Logo 2 narrows the date style's bar; another logo gives it back its width.
        prefs.edit().putInt("pref_search_bar_logo", 2).commit();
        // Logo 2 sets the bar root's width to 100 dp converted to pixels; logo 0 must then restore
        // MATCH_PARENT.
        assertEquals(Utilities.pxFromDp(100, launcher.getResources().getDisplayMetrics()), widget.searchBarRoot.getLayoutParams().width);
        prefs.edit().putInt("pref_search_bar_logo", 0).commit();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, widget.searchBarRoot.getLayoutParams().width);
    }
}
