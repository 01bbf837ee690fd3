/*
 * An AsyncTask that GETs the first URL passed to execute on a worker thread and hands the body to
 * the view on the main thread. Both fields must be set before execute. A missing reference, or a
 * view that has already been collected, drops the result.
 */
package com.weather.widget;

import android.os.AsyncTask;

import com.welrovan.os14.widget.SamsungWeatherClockView;

import java.lang.ref.WeakReference;

import app.task.DispatchTask;
import app.task2.CaseRunnable;

/**
 * Fetches a weather report for a weather clock off the main thread; the view is held weakly so a
 * slow request keeps no detached view alive. requestType tells why it was asked (102: a tap).
 * The report text goes to the view through app.task2.CaseRunnable kind 6.
 */
public final class WeatherUpdateTask extends AsyncTask<String, Void, String> {

    public WeakReference<SamsungWeatherClockView> viewRef;
    public int requestType;

    @Override
    protected String doInBackground(String... urls) {
        try {
            return WidgetWeatherActivity.readUrl(urls[0]);
        } catch (Exception e) {
            e.printStackTrace();
            // Any network or I/O failure becomes a null report, which still reaches the view in
            // onPostExecute.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String report) {
        SamsungWeatherClockView view = viewRef == null ? null : viewRef.get();
        if (view != null) {
            // The icon spins until an answer (or none) is back: only a tap starts this task, after its spin.
            view.post(new DispatchTask(view, 15));
            new CaseRunnable(6, report, view).run();
        }
    }
}
