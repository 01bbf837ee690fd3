package weathertask;

import android.app.Dialog;

import com.weather.widget.WidgetWeatherActivity;

/** A dialog of the weather screen whose button redraws the screen, then closes the dialog. */
public final class WeatherTask extends Dialog {

    public final WidgetWeatherActivity owner;

    public WeatherTask(WidgetWeatherActivity owner) {
        super(owner);
        this.owner = owner;
    }

    public static WidgetWeatherActivity getOwner(WeatherTask task) {
        return task.owner;
    }
}
