/*
 * Forwards a fetched weather report to the sidebar by building a JobTask of kind 5 with the
 * sidebar, data and info, and running it at once.
 */
package weather;

import com.android.customization.model.color.JobTask;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherInfo;
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom;

/** Hands a report fetched for the sidebar to its weather card (JobTask 5). */
public final class SidebarWeatherCallback {

    public final SidebarLayoutCustom sidebar;

    public SidebarWeatherCallback(SidebarLayoutCustom sidebar) {
        this.sidebar = sidebar;
    }

    public void notifyResult(WeatherData data, WeatherInfo info) {
        // run is called directly, so the hand-off happens on the caller's thread rather than on a
        // queue.
        new JobTask(sidebar, 5, data, info).run();
    }
}
