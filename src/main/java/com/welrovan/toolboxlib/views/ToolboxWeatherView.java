/*
 * Extends the clock-and-weather view with a tap through HideClickListener. When the view is
 * attached, it redraws from a cached report if one exists.
 */
package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.profileinstaller.e_2;

import com.weather.widget.WeatherConfig;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.os14.launcher.hide.HideClickListener;
import com.welrovan.os14.widget.SamsungWeatherClockView;

import kotlin.jvm.internal.Ref;

/**
 * The toolbox page's weather card; a tap opens the weather screen (HideClickListener kind 9). Placed,
 * it shows the last report the server sent (e_2 kind 19).
 */
public final class ToolboxWeatherView extends SamsungWeatherClockView {

    public ToolboxWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, so the tap works before the view is attached.
        setOnClickListener(new HideClickListener(this, 9));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The case needs a cached report. It is read in °F, as sent: showing it applies the unit.
        if (WidgetWeatherActivity.getCachedWeather(prefs) != null) {
            // The config is handed over in a Ref.ObjectRef holder, and the runnable is run at once
            // on this thread, not posted. Without a cached report nothing runs, and the card keeps
            // what the superclass shows.
            Ref.ObjectRef<WeatherConfig> config = new Ref.ObjectRef<>();
            config.element = new WeatherConfig(false);
            new e_2(19, this, config).run();
        }
    }
}
