package com.weather.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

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
        server = new LocalServer(folder.getRoot());
        context.getSharedPreferences(PrefUtils.prefName, Context.MODE_PRIVATE).edit()
                .putString(PrefUtils.serverKey, server.url()).commit();
        File report = new File(folder.getRoot(), "weather.welrovan.example/forecast/paris.json");
        report.getParentFile().mkdirs();
        Files.write(report.toPath(), ("{\"locationName\":\"Paris\",\"current\":{\"temperature\":\"212\",\"code\":\"50\"},"
                + "\"hourlyForecasts\":[{\"time\":\"10\",\"temperature\":\"70\",\"code\":\"32\"}]}").getBytes());
        prefs = WidgetWeatherActivity.loadWeatherPrefs(context);
        prefs.edit().putString("location", "Paris, FR").commit();
    }

    @After
    public void stopServer() {
        server.stop();
        WidgetWeatherActivity.CACHED_LIST.clear();
    }

    private WidgetWeatherActivity refreshed(String unit) throws InterruptedException {
        prefs.edit().putString("unit", unit).remove("weather_info").commit();
        ActivityController<WidgetWeatherActivity> controller = Robolectric.buildActivity(WidgetWeatherActivity.class).setup();
        WidgetWeatherActivity activity = controller.get();
        activity.weatherHelper.refresh();
        for (int i = 0; i < 250 && !activity.temperatureText.getText().toString().contains("°"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void refreshShowsTheCityInTheChosenUnit() throws Exception {
        WidgetWeatherActivity celsius = refreshed("C");
        assertEquals("100°C", celsius.temperatureText.getText().toString());
        assertEquals("Paris", celsius.locationText.getText().toString());
        // Any unit but "C" shows the server's own °F.
        assertEquals("212°F", refreshed("").temperatureText.getText().toString());
    }

    @Test
    public void clockShowsTheSavedReportWithCodesPastTheTableAsUnknown() throws Exception {
        SamsungWeatherClockView clock = new SamsungWeatherClockView(context, null);
        refreshed("F");
        WeatherInfo info = clock.weatherInfo;
        assertEquals(48, info.conditionCode);
        assertEquals(R.drawable.weather_cloud, info.iconId);
        assertEquals("212°F", info.temperatureText);
        assertEquals(1, info.hourlyForecasts.size());
    }
}
