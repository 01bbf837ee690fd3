package com.welrovan.os14.switchwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.ui.WidgetBase;

/** One button of the switch widget; switchItem is the switch it shows and toggles. */
public final class SwitchViewImageView extends ImageView {
    public WidgetBase switchItem;

    public SwitchViewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lets go of the previous switch before the button gets another, or leaves the screen. */
    public void reset() {
        if (switchItem != null) {
            switchItem.release();
            switchItem = null;
        }
        setOnClickListener(null);
        setSelected(false);
    }
}
