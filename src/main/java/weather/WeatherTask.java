package weather;

import com.weather.widget.WeatherData;
import com.weather.widget.WeatherInfo;
import com.welrovan.os14.widget.SamsungWeatherClockView;

/** Hands a fetched report to the weather view that asked for it. */
public final class WeatherTask {

    public final SamsungWeatherClockView view;

    public WeatherTask(SamsungWeatherClockView view) {
        this.view = view;
    }

    public void notifyResult(WeatherData data, WeatherInfo info) {
        view.weatherInfo = info;
        view.onWeather(data);
    }
}
