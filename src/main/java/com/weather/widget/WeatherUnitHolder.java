/*
 * Pairs the screen with its unit check so that one object can be handed to both the click listener
 * and the fetch. It only holds the two references and does nothing itself.
 */
package com.weather.widget;

import android.widget.CheckedTextView;

/** The weather screen's °C check; a tap flips it and stores the unit. */
public final class WeatherUnitHolder {

    public final WidgetWeatherActivity activity;
    public final CheckedTextView unitCheck;

    public WeatherUnitHolder(WidgetWeatherActivity activity, CheckedTextView unitCheck) {
        this.activity = activity;
        this.unitCheck = unitCheck;
    }
}
