/*
 * Turns report text into a WeatherData with Gson; the second form then converts the current
 * temperature to Celsius when the config asks for it.
 */
package weatherdata;

import com.google.gson.Gson;
import com.weather.widget.WeatherConfig;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;

/** Reads the weather server's JSON report; null for empty text. */
public final class WeatherParser {

    public static WeatherData parse(String json) {
        // A new Gson is built for each call.
        return json == null || json.isEmpty() ? null : new Gson().fromJson(json, WeatherData.class);
    }

    public static WeatherData parse(String json, WeatherConfig config) {
        WeatherData data = parse(json);
        // Conversion is skipped for a missing report or a null temperature; config and
        // data.current must be non-null, or this line throws.
        if (data != null && config.celsius && data.current.temperature != null) {
            data.current.temperature = WidgetWeatherActivity.toCelsius(data.current.temperature);
        }
        return data;
    }
}
