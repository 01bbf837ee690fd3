package weatherui;

import android.content.Context;
import android.util.AttributeSet;

import com.welrovan.os14.widget.SamsungWeatherClockView;

/** The sidebar's weather card. */
public final class WeatherView extends SamsungWeatherClockView {

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
