/*
 * The sidebar's card reuses SamsungWeatherClockView and adds one entry point, update, which stores
 * the info and then redraws from the data.
 */
package weatherui;

import android.content.Context;
import android.util.AttributeSet;

import com.weather.widget.WeatherData;
import com.weather.widget.WeatherInfo;
import com.welrovan.os14.widget.SamsungWeatherClockView;

/** The sidebar's weather card. */
public final class WeatherView extends SamsungWeatherClockView {

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The report the sidebar fetched (JobTask 4, handed on by JobTask 5): kept and shown. */
    public void update(WeatherData data, WeatherInfo info) {
        // weatherInfo is set before onWeather runs, so anything onWeather reads from it is already
        // the new value.
        weatherInfo = info;
        onWeather(data);
    }
}
