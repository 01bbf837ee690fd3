/*
 * Builds the weather screen in code and keeps its state in one SharedPreferences file: the
 * location, the unit, the last raw report as JSON and the shown WeatherInfo. Entering a city or
 * pressing refresh starts a fetch on a background thread, and the parsed report comes back as
 * message 105 on the main-thread handler. onWeather then converts and stores the report through
 * applyReport, redraws the screen and passes the info on to the widgets. The static helpers are
 * shared with the widgets: they open this screen, read the saved values and build report URLs, and
 * CACHED_LIST holds the views to redraw.
 */
package com.weather.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.customization.model.color.DispatchRunnable;
import com.google.gson.Gson;
import com.lib.request.interceptor.ServerInterceptor;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.widget.SamsungWeatherClockView;
import com.bumptech.glide.v_2;

import java.util.ArrayList;
import java.util.Locale;

import device.DeviceUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import provider.WeatherProvider;
import weathertask.NoReportDialog;
import app.click.ActionClickListener;
import app.click.ActionClickListener3;

/**
 * The weather screen of the weather widgets: the saved city's current weather, in °C or °F as the
 * "unit" preference says (anything but "C" is °F, the server's own unit), a refresh button and a
 * city field. Reports come from the weather server, one JSON file per city.
 */
public final class WidgetWeatherActivity extends AppCompatActivity implements WeatherCallback {

    /**
     * The screen and the widgets use this one file, so the widgets read whatever this screen
     * saves.
     */
    public static final String PREFS = "widget_weather_preference";
    public static final String WEATHER_URL = "https://weather.welrovan.example/forecast/";
    // Weather views to redraw once a report arrives.
    public static final ArrayList<View> CACHED_LIST = new ArrayList<>();
    /**
     * An application context, so holding it statically keeps no activity alive. loadWeatherPrefs
     * sets it, and onCreate calls that before any fetch can start.
     */
    private static Context appContext;

    /** Refreshes the shown report from the server. */
    public final class WeatherHelper {
        public void refresh() {
            refreshWeather(weatherInfo, WidgetWeatherActivity.this);
        }
    }

    public final WeatherHelper weatherHelper = new WeatherHelper();
    public WeatherInfo weatherInfo;
    public int refreshType;
    public boolean isManualRefresh;
    public View refreshView;
    /**
     * One 600 ms turn about the icon's own centre. onWeather clears it whether or not a report
     * came back.
     */
    public Animation refreshAnimation;
    public String location;
    /**
     * Read once in onCreate with "F" as the default; applyReport only checks whether it equals
     * "C".
     */
    public String unit;
    /**
     * Opened once and reused. Most puts apply right away, and onPause applies the editor again.
     */
    public SharedPreferences.Editor editor;
    public TextView locationText;
    public TextView temperatureText;
    public CheckedTextView unitCheck;
    // The unit check and the report fetch (com.bumptech.glide.v_2 kind 4) share it.
    public WeatherUnitHolder unitHolder;
    // 105 carries a parsed report (or null when the server had none).
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        // Messages with any other code are swallowed too, because the callback always returns
        // true.
        if (msg.what == 105) {
            onWeather((WeatherData) msg.obj);
        }
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called first, because it also sets appContext, which later fetches need.
        SharedPreferences prefs = loadWeatherPrefs(this);
        editor = prefs.edit();
        unit = prefs.getString("unit", "F");
        location = getSavedLocation(this);
        // null on a first run, which update shows as the location and "--".
        weatherInfo = loadWeatherInfo(prefs, null);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText city = new EditText(this);
        city.setHint(R.string.weather_city_hint);
        city.setText(location);
        // With an id the typed city is kept over a rotation.
        city.setId(android.R.id.edit);
        // One line, whose keyboard key (Done) fetches the city.
        city.setSingleLine(true);
        city.setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        city.setOnEditorActionListener((v, actionId, event) -> {
            location = v.getText().toString().trim();
            // Saved before the fetch, so the city is kept even when the server has no report for
            // it.
            editor.putString("location", location).apply();
            requestLocation();
            return true;
        });
        locationText = new TextView(this);
        temperatureText = new TextView(this);
        temperatureText.setTextSize(48);
        unitCheck = new CheckedTextView(this);
        unitCheck.setText("°C");
        // A box that shows the unit's state, on a row a finger can take.
        unitCheck.setCheckMarkDrawable(R.drawable.weather_unit_check);
        // 48 dp in pixels: at a density of 2.0 this gives 96 px.
        unitCheck.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        unitCheck.setGravity(Gravity.CENTER_VERTICAL);
        // Any unit other than "C" leaves the box unchecked.
        unitCheck.setChecked("C".equals(unit));
        unitHolder = new WeatherUnitHolder(this, unitCheck);
        unitCheck.setOnClickListener(new ActionClickListener3(unitHolder, 3));
        ImageView refresh = new ImageView(this);
        refresh.setImageResource(R.drawable.weather_refresh);
        refresh.setOnClickListener(new ActionClickListener3(this, 2));
        refreshView = refresh;
        refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setDuration(600);
        ImageView close = new ImageView(this);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setContentDescription(getString(R.string.nc_close));
        close.setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        close.setOnClickListener(new ActionClickListener(this, 3));
        root.addView(close);
        root.addView(city);
        root.addView(locationText);
        root.addView(temperatureText);
        root.addView(unitCheck);
        // The refresh disc says what it does.
        TextView refreshLabel = new TextView(this);
        refreshLabel.setText(R.string.weather_refresh);
        refreshLabel.setGravity(Gravity.CENTER);
        root.addView(refreshLabel);
        root.addView(refresh);
        setContentView(root);
        // Shows the saved report, or the location with "--", before any fetch has run.
        update(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The unit check leaves its choice in the open editor.
        editor.apply();
    }

    /** Fetches the report of the located city off the main thread; 105 brings it back. */
    public void refreshWeather(WeatherInfo info, Activity activity) {
        // Starts a new thread on every call. The answer has to come back through handler, because
        // views may only be touched on the main thread.
        new Thread(new v_2(unitHolder, 4)).start();
    }

    /**
     * Locates the saved city (the report keeps the located name), then fetches its report. With
     * no saved city there is nothing to fetch: the city field asks for one.
     */
    public void requestLocation() {
        // An empty or null location does nothing at all.
        if (!TextUtils.isEmpty(location)) {
            // A new info holding only the city name; onWeather fills in the rest through
            // applyReport.
            weatherInfo = new WeatherInfo();
            weatherInfo.locationName = getCityName(location);
            refreshWeather(weatherInfo, this);
        }
    }

    private void onWeather(WeatherData data) {
        if (refreshView != null) {
            // Stopped first, so the spin also ends when there is no report.
            refreshView.clearAnimation();
        }
        if (data == null) {
            // The server had no report for the city (v_2 4 sends null then).
            new NoReportDialog(this).show();
            return;
        }
        // A refresh on a first run may have no info yet, hence the new WeatherInfo.
        WeatherInfo info = applyReport(data, weatherInfo == null ? new WeatherInfo() : weatherInfo, unit, editor);
        weatherInfo = info;
        update(this);
        // The weather widgets get it through the provider (DispatchRunnable's last case).
        new DispatchRunnable(new WeatherProvider(this), 7, this, info).run();
    }

    /**
     * Takes a report into info and saves both: the temperature in the unit ("C" gives °C, anything
     * else °F), the icon and background of the condition code (clamped to 48).
     */
    public static WeatherInfo applyReport(WeatherData data, WeatherInfo info, String unit, SharedPreferences.Editor editor) {
        String raw = data.getCurrent().temperature;
        // Clamped so the table lookups below stay in bounds for codes above 48: 60 becomes 48, the
        // unknown slot.
        int code = Math.min(48, Integer.parseInt(data.getCurrent().code));
        // For example, raw "50" gives "10°C" when the unit is "C" and "50°F" otherwise.
        info.temperatureText = "C".equals(unit) ? toCelsius(raw) + "°C" : raw + "°F";
        info.conditionCode = code;
        info.iconId = WeatherData.iconIds()[code];
        info.backgroundId = WeatherData.backgroundIds()[code];
        info.locationName = data.locationName;
        info.locationKey = data.locationKey;
        // The lists are shared with data, not copied.
        info.hourlyForecasts = data.hourlyForecasts;
        info.dailyForecasts = data.dailyForecasts;
        // The update time, the info and the raw JSON are each applied separately, one after
        // another.
        saveUpdateTime(System.currentTimeMillis(), editor);
        saveWeather(info, editor);
        // The raw report is kept under weather_data, which getCachedWeather reads back.
        editor.putString("weather_data", new Gson().toJson(data)).apply();
        return info;
    }

    /** Shows the owner's report. */
    public static void update(WidgetWeatherActivity owner) {
        WeatherInfo info = owner.weatherInfo;
        // With no report yet, the location is shown instead and the temperature shows "--".
        owner.locationText.setText(info == null ? owner.location : info.locationName);
        owner.temperatureText.setText(info == null ? "--" : info.temperatureText);
    }

    /** Closes a dialog of the weather screen. */
    public static void close(Object dialog) {
        if (dialog instanceof Dialog) {
            ((Dialog) dialog).dismiss();
        }
    }

    /** °F text to whole °C text: "212" gives "100", "33.8" gives "1". */
    public static String toCelsius(String fahrenheit) {
        double f = Double.parseDouble(fahrenheit.trim());
        // Math.round rounds a half upward. So "98.6" gives 37, and "0" gives -17.78, which rounds
        // to -18.
        return String.valueOf(Math.round((f - 32) * 5 / 9));
    }

    public static SharedPreferences loadWeatherPrefs(Context context) {
        // Every call replaces the static context, so the most recent caller's application context
        // is the one used.
        appContext = context.getApplicationContext();
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The saved report, or null; the second argument is unused by every caller. */
    public static WeatherInfo loadWeatherInfo(SharedPreferences prefs, Object unused) {
        String json = prefs.getString("weather_info", null);
        // Gson fills fields by name, and fields missing from the JSON keep their initial values,
        // such as the empty lists.
        return json == null ? null : new Gson().fromJson(json, WeatherInfo.class);
    }

    public static void saveWeather(WeatherInfo info, SharedPreferences.Editor editor) {
        editor.putString("weather_info", new Gson().toJson(info)).apply();
    }

    public static void saveUpdateTime(long time, SharedPreferences.Editor editor) {
        editor.putLong("update_time", time).apply();
    }

    public static String getCachedWeather(SharedPreferences prefs) {
        return prefs.getString("weather_data", null);
    }

    public static String getSavedLocation(Context context) {
        // Returns an empty string, not null, when no location is saved; requestLocation treats
        // that as nothing to fetch.
        return loadWeatherPrefs(context).getString("location", "");
    }

    /** The city part of a saved "city,country" location. */
    public static String getCityName(String location) {
        int comma = location.indexOf(',');
        // With no comma the whole string is taken: "Paris, FR" gives "Paris" and "Oslo" gives
        // "Oslo".
        return (comma < 0 ? location : location.substring(0, comma)).trim();
    }

    /** The report text of a city from the weather server. */
    public static String readWeatherData(String location) throws Exception {
        return readUrl(WEATHER_URL + getCityName(location).toLowerCase(Locale.ROOT).replace(' ', '_') + ".json");
    }

    /** GETs a report URL (through the stand-in server when it is set); null when it fails. */
    public static String readUrl(String url) throws Exception {
        // A new client is built for every call, with the interceptor using the application context
        // saved by loadWeatherPrefs.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerInterceptor(appContext)).build();
        // try-with-resources closes the response, and its body with it, on every path. A non-2xx
        // answer gives null, while a network failure throws to the caller.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        }
    }

    public static void startWeather(Context context) {
        // NEW_TASK lets a widget's context or the application context start the screen.
        DeviceUtils.startActivitySafely(context, new Intent(context, WidgetWeatherActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openWeather(Context context) {
        startWeather(context);
    }

    public static void openFromWidget(View widget) {
        startWeather(widget.getContext());
    }

    /** Keeps a weather view to be redrawn with the next report. */
    public static void bindWeatherView(View view) {
        // contains uses equals, which for views is identity, so a view is kept only once however
        // often it is bound.
        if (!CACHED_LIST.contains(view)) {
            CACHED_LIST.add(view);
        }
    }

    public static void updateWidgetView(View view) {
        bindWeatherView(view);
        view.invalidate();
    }

    /** Redraws every bound weather view with the saved report. */
    public static void refreshWidgets(Context context) {
        // Only weather clock views get a data refresh through update(); every view, those
        // included, is invalidated.
        for (View view : CACHED_LIST) {
            if (view instanceof SamsungWeatherClockView) {
                ((SamsungWeatherClockView) view).update();
            }
            view.invalidate();
        }
    }

    /** Blanks a weather view until a city is known. */
    public static void clearWeatherView(View view) {
        // Only the saved info is removed; the location, the unit and the raw JSON stay. The
        // invalidate makes the view redraw without the info.
        loadWeatherPrefs(view.getContext()).edit().remove("weather_info").apply();
        view.invalidate();
    }

    /** Opens the weather screen, whose city field sets the location. */
    public static void requestWeatherLocation(Context context) {
        startWeather(context);
    }
}
