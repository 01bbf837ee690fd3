package clockviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The digital clock widget: hour and minute digits over the weekday and date. */
public final class DigitalClockView extends LinearLayout {

    public final TextView hourText;
    public final TextView minuteText;
    public final TextView weekdayText;
    public final TextView dateText;

    public DigitalClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout time = new LinearLayout(context);
        hourText = new TextView(context);
        minuteText = new TextView(context);
        hourText.setTextSize(40);
        minuteText.setTextSize(40);
        time.addView(hourText);
        time.addView(minuteText);
        weekdayText = new TextView(context);
        dateText = new TextView(context);
        addView(time);
        addView(weekdayText);
        addView(dateText);
    }
}
