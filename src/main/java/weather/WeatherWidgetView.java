package weather;

import android.content.Context;
import android.util.AttributeSet;

import com.welrovan.os14.widget.SamsungWeatherClockView;

/** The plain weather widget. */
public final class WeatherWidgetView extends SamsungWeatherClockView {

    public WeatherWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Context getViewContext(WeatherWidgetView view) {
        return view.getContext();
    }
}
