package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;

import com.welrovan.os14.launcher.hide.HideClickListener;
import com.welrovan.os14.widget.SamsungWeatherClockView;

/** The toolbox page's weather card; a tap opens the weather screen (HideClickListener kind 9). */
public final class ToolboxWeatherView extends SamsungWeatherClockView {

    public ToolboxWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new HideClickListener(this, 9));
    }
}
