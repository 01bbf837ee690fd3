/*
 * Lays out a TextClock, the weather icon and text, a refresh label and the refresh icon in one
 * centred column, reading the weather prefs once at construction. update reads the stored
 * WeatherInfo and either shows it with its background or falls back to a dash. onWeather applies a
 * new report to the current info, or to a new one, using the saved unit and a prefs editor, then
 * calls update to show the result.
 */
package com.welrovan.os14.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.weather.widget.WeatherData;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherUpdateTask;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.os14.launcher.R;

import app.click.ActionClickListener2;
import app.click.ActionClickListener3;

/**
 * The weather clock widget: the time over the saved weather (icon, temperature, city) on the
 * condition's background, with a refresh icon that spins while a report loads. A tap opens the
 * weather screen (ActionClickListener2 kind 15), a tap on the icon or its word fetches a new report
 * (ActionClickListener3 kind 15).
 */
public class SamsungWeatherClockView extends LinearLayout {

    /**
     * Loaded once; update and onWeather both work through this same instance.
     */
    public final SharedPreferences prefs;
    /**
     * Null until a report has been saved; onWeather then starts from a new WeatherInfo.
     */
    public WeatherInfo weatherInfo;
    public WeatherUpdateTask weatherTask;
    public final ImageView refreshIcon;
    // The refresh icon's spin (ActionClickListener3 15); ended once the report is back (DispatchTask 15) and
    // again as it shows (TaskRunnable2 15).
    public ObjectAnimator refreshAnimator;
    private final ImageView weatherIcon;
    private final TextView weatherText;

    public SamsungWeatherClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        prefs = WidgetWeatherActivity.loadWeatherPrefs(context);
        TextClock clock = new TextClock(context);
        // setTextSize without a unit means sp, so the clock is 40 sp.
        clock.setTextSize(40);
        weatherIcon = new ImageView(context);
        weatherText = new TextView(context);
        refreshIcon = new ImageView(context);
        refreshIcon.setImageResource(R.drawable.weather_refresh);
        addView(clock);
        addView(weatherIcon);
        addView(weatherText);
        // The refresh disc says what it does, as the weather screen's does.
        TextView refreshLabel = new TextView(context);
        refreshLabel.setText(R.string.weather_refresh);
        refreshLabel.setGravity(Gravity.CENTER);
        addView(refreshLabel);
        addView(refreshIcon);
        setOnClickListener(new ActionClickListener2(this, 15));
        refreshIcon.setOnClickListener(new ActionClickListener3(this, 15));
        refreshLabel.setOnClickListener(new ActionClickListener3(this, 15));
        WidgetWeatherActivity.bindWeatherView(this);
        // Shows whatever was saved right away, before any fetch.
        update();
    }

    /** Shows the saved report, or a dash until there is one. */
    public void update() {
        weatherInfo = WidgetWeatherActivity.loadWeatherInfo(prefs, null);
        if (weatherInfo == null) {
            weatherText.setText("--");
            weatherIcon.setImageDrawable(null);
            // The background is cleared too, so an earlier condition's image does not stay behind.
            setBackground(null);
            return;
        }
        // Temperature text and place name are joined by two spaces.
        weatherText.setText(weatherInfo.temperatureText + "  " + weatherInfo.locationName);
        weatherIcon.setImageResource(weatherInfo.iconId);
        setBackgroundResource(weatherInfo.backgroundId);
    }

    /** A report arrived (null when none could be had): show it. */
    public void onWeather(WeatherData data) {
        // A null report leaves the view and the saved state untouched.
        if (data != null) {
            WidgetWeatherActivity.applyReport(data, weatherInfo == null ? new WeatherInfo() : weatherInfo,
                    prefs.getString("unit", ""), prefs.edit());
            update();
        }
    }
}
