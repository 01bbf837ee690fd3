/*
 * Checks the weather screen and clock against a LocalServer that serves files from a temporary
 * folder. Before each test, the server's URL is stored where PrefUtils reads it, a report for
 * Paris is written under the server's root, and the saved city is set. Refreshes then run in the
 * background. The await helper polls the main looper until the views change. After each test the
 * server stops and the static CACHED_LIST is emptied so no test sees another's cached weather.
 */
package com.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.request.PrefUtils;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.widget.SamsungWeatherClockView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import clockviews.DateClockView;
import clockviews.DigitalClockView;

import server.LocalServer;

/** The weather screen and clock against the stand-in weather server: units and conditions. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private LocalServer server;
    private SharedPreferences prefs;

    @Before
    public void startServer() throws Exception {
        // The server serves the rule's temporary folder, so files written under that root are what
        // the app's requests receive.
        server = new LocalServer(folder.getRoot());
        context.getSharedPreferences(PrefUtils.prefName, Context.MODE_PRIVATE).edit()
                .putString(PrefUtils.serverKey, server.url()).commit();
        File report = new File(folder.getRoot(), "weather.welrovan.example/forecast/paris.json");
        report.getParentFile().mkdirs();
        // The report gives the temperature as 212 with code 50 and one hourly entry; the tests
        // below read these values back in both units.
        Files.write(report.toPath(), ("{\"locationName\":\"Paris\",\"current\":{\"temperature\":\"212\",\"code\":\"50\"},"
                + "\"hourlyForecasts\":[{\"time\":\"10\",\"temperature\":\"70\",\"code\":\"32\"}]}").getBytes());
        prefs = WidgetWeatherActivity.loadWeatherPrefs(context);
        prefs.edit().putString("location", "Paris, FR").commit();
    }

    @After
    public void stopServer() {
        server.stop();
        // CACHED_LIST is static, so it would otherwise carry one test's weather into the next.
        WidgetWeatherActivity.CACHED_LIST.clear();
    }

    /**
     * Polls up to 250 times at 20 ms, about five seconds, idling the main looper each time so
     * results posted from the background reach the views.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    // The weather screen's refresh button, with no report yet: the saved city is located and fetched.
    private WidgetWeatherActivity refreshed(String unit) throws InterruptedException {
        // Removing the saved report forces a real fetch for the saved city instead of showing a
        // stored one.
        prefs.edit().putString("unit", unit).remove("weather_info").commit();
        WidgetWeatherActivity activity = Robolectric.buildActivity(WidgetWeatherActivity.class).setup().get();
        activity.refreshView.performClick();
        await(() -> activity.temperatureText.getText().toString().contains("°"));
        return activity;
    }

    @Test
    public void refreshShowsTheCityInTheUnitTheCheckChose() throws Exception {
        WidgetWeatherActivity activity = refreshed("F");
        assertEquals("212°F", activity.temperatureText.getText().toString());
        assertEquals("Paris", activity.locationText.getText().toString());
        activity.unitCheck.performClick();
        // The text is cleared so the wait below ends on the new reading, not on the old 212°F.
        activity.temperatureText.setText("");
        activity.refreshView.performClick();
        await(() -> activity.temperatureText.getText().toString().contains("°"));
        // Converted from the same report: (212 − 32) × 5 / 9 = 100.
        assertEquals("100°C", activity.temperatureText.getText().toString());
        ((LinearLayout) activity.refreshView.getParent()).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("C", prefs.getString("unit", null));
    }

    @Test
    public void clockShowsTheSavedReportWithCodesPastTheTableAsUnknown() throws Exception {
        // The clock is made before the refresh, so it must pick up the saved report afterwards,
        // not read it when it is made.
        SamsungWeatherClockView clock = new SamsungWeatherClockView(context, null);
        refreshed("F");
        WeatherInfo info = clock.weatherInfo;
        // The report's code 50 comes back as 48 with the cloud icon.
        assertEquals(48, info.conditionCode);
        assertEquals(R.drawable.weather_cloud, info.iconId);
        assertEquals("212°F", info.temperatureText);
        assertEquals(1, info.hourlyForecasts.size());
    }

    @Test
    public void weatherClockIconFetchesSpinningUntilTheAnswerEvenNoneAndTheClockOpensTheWeatherScreen() throws Exception {
        WeatherInfo city = new WeatherInfo();
        city.locationName = "Atlantis";
        city.temperatureText = "20°C";
        // A saved report for a city the server has no file for, so the first refresh gets no
        // answer.
        WidgetWeatherActivity.saveWeather(city, prefs.edit().putString("unit", "C"));
        SamsungWeatherClockView clock = new SamsungWeatherClockView(context, null);
        clock.refreshIcon.performClick();
        assertTrue(clock.refreshAnimator.isRunning());
        // Even with no report the spinner must stop, and the saved 20°C stays shown.
        await(() -> !clock.refreshAnimator.isRunning());
        assertFalse(clock.refreshAnimator.isRunning());
        assertEquals("20°C", clock.weatherInfo.temperatureText);

        city.locationName = "Paris";
        // Renamed to Paris, the next refresh finds the served report and replaces 20°C with 100°C.
        WidgetWeatherActivity.saveWeather(city, prefs.edit());
        clock.refreshIcon.performClick();
        await(() -> !"20°C".equals(clock.weatherInfo.temperatureText));
        assertEquals("100°C", clock.weatherInfo.temperatureText);
        assertEquals(R.drawable.weather_cloud, clock.weatherInfo.iconId);
        assertFalse(clock.refreshAnimator.isRunning());
        clock.performClick();
        // The clock starts the weather screen through the application context, so the started
        // intent is read from the application's shadow.
        Intent started = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(WidgetWeatherActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aCityWithNoReportIsToldAndTheNotesOkRedrawsTheScreen() throws Exception {
        prefs.edit().putString("location", "Atlantis, XX").remove("weather_info").commit();
        WidgetWeatherActivity activity = Robolectric.buildActivity(WidgetWeatherActivity.class).setup().get();
        activity.refreshView.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog note = ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        // While the note is up the location text still shows the full saved name, comma and
        // country code included.
        assertEquals("Atlantis, XX", activity.locationText.getText().toString());
        ArrayList<View> ok = new ArrayList<>();
        note.getWindow().getDecorView().findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertFalse(note.isShowing());
        // After OK the screen is redrawn and shows only the part of the saved name before the
        // comma.
        assertEquals("Atlantis", activity.locationText.getText().toString());
    }

    @Test
    public void clocksRedrawOnTheMinuteTick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DigitalClockView digital = new DigitalClockView(activity, null);
        DateClockView date = new DateClockView(activity, null);
        LiuDigtalClock liu = new LiuDigtalClock(activity, null);
        LinearLayout root = new LinearLayout(activity);
        root.addView(digital);
        root.addView(date);
        root.addView(liu);
        // The three clocks are put into a shown activity window so they are attached before the
        // tick is sent.
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();
        for (TextView text : new TextView[] {digital.weekdayText, date.dateText, liu.timeText}) {
            // Cleared so only a redraw on the minute tick can fill them again.
            text.setText("");
        }
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ShadowLooper.idleMainLooper();
        Date now = new Date();
        // English weekday and "E, dd MMM" formats of the current date are what the two clocks must
        // show.
        assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(now), digital.weekdayText.getText().toString());
        assertEquals(new SimpleDateFormat("E, dd MMM", Locale.ENGLISH).format(now), date.dateText.getText().toString());
        assertTrue(liu.timeText.getText().length() > 0);
    }
}
