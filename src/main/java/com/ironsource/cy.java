/*
 * Runs one of two jobs chosen by kind. Kind 4 passes second, a WeatherData, to the clock view held
 * in first. Any other kind renders second, a preview Bundle, through the PreviewClient in first,
 * then hands the result to third.
 */
package com.ironsource;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.PreviewResultCallback;

import com.weather.widget.WeatherData;
import com.welrovan.os14.widget.SamsungWeatherClockView;

import preview.PreviewClient;

/**
 * The app's own task kept under a shrunk name; kind picks the job. 4: the weather card shows the
 * report parsed from the cache (e_2 case 19). 6: render a preview request on the calling (executor)
 * thread and hand the result to the callback on the main thread.
 */
public final class cy implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;
    public final Object third;

    public cy(Object first, int kind, Object second, Object third) {
        this.first = first;
        this.kind = kind;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((SamsungWeatherClockView) this.first).onWeather((WeatherData) this.second);
            return;
        }
        Bundle result = ((PreviewClient) this.first).renderPreview((Bundle) this.second);
        PreviewResultCallback callback = (PreviewResultCallback) this.third;
        // Each run makes a new main-looper Handler, and the finished result Bundle is captured for
        // the posted callback.
        new Handler(Looper.getMainLooper()).post(() -> callback.onPreviewRendered(result));
    }
}
