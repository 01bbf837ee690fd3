/*
 * Takes a weather report and puts it, with the time of receipt, into an editor on the weather
 * preferences, then asks the weather widgets to refresh.
 */
package provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.weather.widget.WeatherCallback;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;

/** Hands a new weather report on: it is saved as the current one and the weather widgets redraw with it. */
public final class WeatherProvider {
    private final Context context;

    public WeatherProvider(Context context) {
        // The application context is kept so the provider does not hold an activity alive.
        this.context = context.getApplicationContext();
    }

    public void notifyResult(WeatherCallback callback, WeatherInfo info) {
        SharedPreferences.Editor editor = WidgetWeatherActivity.loadWeatherPrefs(context).edit();
        WidgetWeatherActivity.saveWeather(info, editor);
        WidgetWeatherActivity.saveUpdateTime(System.currentTimeMillis(), editor);
        WidgetWeatherActivity.refreshWidgets(context);
    }
}
