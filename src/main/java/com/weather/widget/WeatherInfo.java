/*
 * A flat copy of the shown report that Gson can read and write. The text is already in the chosen
 * unit and the drawables are already picked, so a widget can draw it without parsing anything.
 */
package com.weather.widget;

import java.util.ArrayList;

/** The weather last shown for the saved location, kept in the widget's preferences. */
public final class WeatherInfo {

    public String locationName;
    public String locationKey;
    public String temperatureText;
    public int iconId;
    public int conditionCode;
    public int backgroundId;
    public ArrayList<WeatherData.Forecast> hourlyForecasts = new ArrayList<>();
    public ArrayList<WeatherData.Forecast> dailyForecasts = new ArrayList<>();
}
