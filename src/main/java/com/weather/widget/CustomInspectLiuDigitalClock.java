/*
 * A horizontal LinearLayout, the default orientation, holding a system TextClock and a plain
 * TextView, both built in code rather than from XML children. The temperature view is public so
 * its owner can fill in the text, and updateTextColor tints both views with one colour.
 */
package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

/**
 * A digital clock with the temperature beside it, as the search widget's date styles show it.
 */
public final class CustomInspectLiuDigitalClock extends LinearLayout {

    private final TextClock clockTv;
    public final TextView temperatureTv;

    public CustomInspectLiuDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        clockTv = new TextClock(context);
        temperatureTv = new TextView(context);
        addView(clockTv);
        addView(temperatureTv);
    }

    public void updateTextColor(int color) {
        clockTv.setTextColor(color);
        temperatureTv.setTextColor(color);
    }
}
