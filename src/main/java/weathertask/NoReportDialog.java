/*
 * Builds a small dialog in code, without a layout file: a vertical LinearLayout holds a message
 * naming the owner's city, and an OK button whose ActionClickListener receives this dialog; the
 * static getOwner returns the activity the dialog was made for.
 */
package weathertask;

import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.os14.launcher.R;

import app.click.ActionClickListener;

/**
 * The weather screen's note that the server had no report for the city: its OK redraws the screen,
 * then closes the note (ActionClickListener 5).
 */
public final class NoReportDialog extends Dialog {

    public final WidgetWeatherActivity owner;

    public NoReportDialog(WidgetWeatherActivity owner) {
        super(owner);
        this.owner = owner;
        LinearLayout root = new LinearLayout(owner);
        root.setOrientation(LinearLayout.VERTICAL);
        // These padding values are pixels, not dp.
        root.setPadding(48, 48, 48, 48);
        TextView message = new TextView(owner);
        // The city name, read from the owner's location through WidgetWeatherActivity.getCityName,
        // fills the format argument of weather_no_report.
        message.setText(owner.getString(R.string.weather_no_report, WidgetWeatherActivity.getCityName(owner.location)));
        Button ok = new Button(owner);
        // android.R.string.ok gives the platform's own localized OK label.
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new ActionClickListener(this, 5));
        root.addView(message);
        root.addView(ok);
        setContentView(root);
    }

    public static WidgetWeatherActivity getOwner(NoReportDialog task) {
        return task.owner;
    }
}
