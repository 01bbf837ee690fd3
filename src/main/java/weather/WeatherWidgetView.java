/*
 * A SamsungWeatherClockView that installs its own tap handler when constructed; a static accessor
 * returns a given view's context.
 */
package weather;

import android.content.Context;
import android.util.AttributeSet;

import com.welrovan.os14.widget.SamsungWeatherClockView;

import app.click.ActionClickListener2;

/** The plain weather widget; a tap opens the weather screen (ActionClickListener2 kind 18). */
public final class WeatherWidgetView extends SamsungWeatherClockView {

    public WeatherWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, so a view inflated from layout XML has the handler with no extra
        // call.
        setOnClickListener(new ActionClickListener2(this, 18));
    }

    public static Context getViewContext(WeatherWidgetView view) {
        return view.getContext();
    }
}
