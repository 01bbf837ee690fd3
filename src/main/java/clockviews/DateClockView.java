package clockviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The date clock widget: the time over the date. */
public final class DateClockView extends LinearLayout {

    public final TextView timeText;
    public final TextView dateText;

    public DateClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        timeText = new TextView(context);
        timeText.setTextSize(40);
        dateText = new TextView(context);
        addView(timeText);
        addView(dateText);
    }
}
