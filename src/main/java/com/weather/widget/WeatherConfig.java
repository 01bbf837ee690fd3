/*
 * Holds a single unit flag, fixed at construction; the class does no converting itself.
 */
package com.weather.widget;

/** How a report is read: with celsius set, temperatures are turned from °F into °C. */
public final class WeatherConfig {

    public final boolean celsius;

    public WeatherConfig(boolean celsius) {
        this.celsius = celsius;
    }
}
