package com.weather.widget;

import android.os.AsyncTask;

import com.welrovan.os14.widget.SamsungWeatherClockView;

import java.lang.ref.WeakReference;

import weatherdata.WeatherParser;

/**
 * Fetches a weather report for a weather clock off the main thread; the view is held weakly so a
 * slow request keeps no detached view alive. requestType tells why it was asked (102: a tap).
 */
public final class WeatherUpdateTask extends AsyncTask<String, Void, WeatherData> {

    public WeakReference<SamsungWeatherClockView> viewRef;
    public int requestType;

    @Override
    protected WeatherData doInBackground(String... urls) {
        try {
            return WeatherParser.parse(WidgetWeatherActivity.readUrl(urls[0]));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(WeatherData data) {
        SamsungWeatherClockView view = viewRef == null ? null : viewRef.get();
        if (view != null) {
            view.onWeather(data);
        }
    }
}
