/*
 * Builds a report URL from a location name.
 */
package toastutil;

import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;

import java.util.Locale;

/** The weather clock's helper: where its click fetches the report of the saved location. */
public final class WeatherUrlBuilder {
    private WeatherUrlBuilder() {
    }

    /** The report URL of the info's location, the one WidgetWeatherActivity.readWeatherData reads. */
    public static String buildWeatherUrl(WeatherInfo info) {
        // If getCityName returns "New York", the result is WEATHER_URL followed by
        // "new_york.json". The root locale keeps lower-casing the same whatever the device
        // language.
        return WidgetWeatherActivity.WEATHER_URL
                + WidgetWeatherActivity.getCityName(info.locationName).toLowerCase(Locale.ROOT).replace(' ', '_') + ".json";
    }
}
