/*
 * Wraps a single view so that a palette task can reach it through the handler's target. The view
 * stays the same for the wrapper's whole life.
 */
package com.weather.widget;

import android.view.View;

/**
 * A weather widget's view, which takes its colours from the wallpaper's palette (ImageLoadHandler's
 * back posts a PaletteUpdateTask on it). No file of the tree creates one yet.
 */
public final class WeatherWidget {
    public final View view;

    public WeatherWidget(View view) {
        this.view = view;
    }
}
