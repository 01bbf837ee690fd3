/*
 * A clock-and-weather view that keeps the context it was built with in a public field and hands
 * its taps to a shared dispatcher, passing itself and a fixed kind number.
 */
package com.weather.widget.galaxystylewidget;

import android.content.Context;
import android.util.AttributeSet;

import com.welrovan.os14.widget.SamsungWeatherClockView;

import app.click.ClickDispatcher;

/**
 * The galaxy-style weather widget; hostContext is the launcher that hosts it. A tap opens the
 * weather screen (ClickDispatcher kind 12).
 */
public final class GalaxyWeatherWidget extends SamsungWeatherClockView {

    public final Context hostContext;

    public GalaxyWeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
        setOnClickListener(new ClickDispatcher(this, 12));
    }
}
