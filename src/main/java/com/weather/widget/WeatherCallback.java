package com.weather.widget;

/** Told of a weather report by a weather provider; no caller reads more of it than its type. */
public interface WeatherCallback {
}
