/*
 * The plain fields mirror the report's JSON, which Gson reads into and writes out. Every value
 * stays a string, so callers must parse the temperature and the code themselves. The two static
 * tables map a condition code to a drawable by indexing a 49-entry array that byCode builds.
 */
package com.weather.widget;

import com.welrovan.os14.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One weather report as the weather server sends it: the location, the current condition and the
 * hourly and daily forecasts. Temperatures are in °F; condition codes run 0..47, 48 is unknown.
 */
public final class WeatherData {

    public static final class Current {
        public String temperature;
        public String code;
    }

    public static final class Forecast {
        public String time;
        public String temperature;
        public String code;
    }

    public String locationName;
    public String locationKey;
    public Current current = new Current();
    public ArrayList<Forecast> hourlyForecasts = new ArrayList<>();
    public ArrayList<Forecast> dailyForecasts = new ArrayList<>();

    public Current getCurrent() {
        return current;
    }

    /** The icon of each condition code: storms and rain, snow, clouds and fog, clear, unknown. */
    public static int[] iconIds() {
        return byCode(R.drawable.weather_rain, R.drawable.weather_snow, R.drawable.weather_cloud,
                R.drawable.weather_clear, R.drawable.weather_cloud);
    }

    /** The card background of each condition code: grey for bad weather, blue for clear. */
    public static int[] backgroundIds() {
        return byCode(R.drawable.weather_bg_grey, R.drawable.weather_bg_grey, R.drawable.weather_bg_grey,
                R.drawable.weather_bg_blue, R.drawable.weather_bg_grey);
    }

    private static int[] byCode(int rain, int snow, int cloud, int clear, int unknown) {
        // 49 slots cover codes 0..48, so any code already clamped to at most 48 indexes it.
        int[] ids = new int[49];
        Arrays.fill(ids, 0, 13, rain);
        Arrays.fill(ids, 13, 19, snow);
        Arrays.fill(ids, 19, 31, cloud);
        Arrays.fill(ids, 31, 37, clear);
        // Codes 37..47 start as rain, then the next line turns 41, 42, 43 and 46 into snow. For
        // example, 40 stays rain, 42 gives snow and 33 gives clear.
        Arrays.fill(ids, 37, 48, rain);
        ids[41] = ids[42] = ids[43] = ids[46] = snow;
        // Only slot 48 gets the unknown id.
        ids[48] = unknown;
        return ids;
    }
}
