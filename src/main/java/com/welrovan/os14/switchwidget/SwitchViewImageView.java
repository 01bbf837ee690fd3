/*
 * Draws the tile image and, over it, the switch's label with an on or off word beneath, the state
 * read from the view's selected flag. reset calls release on the bound switch and clears the click
 * listener and the selection, so the view can be bound to another switch.
 */
package com.welrovan.os14.switchwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.ui.WidgetBase;

/** One button of the switch widget; switchItem is the switch it shows and toggles. */
public final class SwitchViewImageView extends ImageView {
    public WidgetBase switchItem;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwitchViewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFF1C1C1E);
        textPaint.setTextAlign(Paint.Align.CENTER);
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

    // The switch's name and its state in words over the tile, whose colour (selected while on) tells the state too.
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn over the image while no switch is bound, e.g. after reset.
        if (switchItem == null) return;
        String label = switchItem.getLabel();
        String state = isSelected() ? "on" : "off";
        // Text starts at a quarter of the height, then shrinks to fit 90% of the width: a 200 px
        // wide tile whose widest string measures 250 px scales the size by 180/250 = 0.72.
        textPaint.setTextSize(getHeight() / 4f);
        float widest = Math.max(textPaint.measureText(label), textPaint.measureText(state));
        if (widest > getWidth() * 0.9f) textPaint.setTextSize(textPaint.getTextSize() * getWidth() * 0.9f / widest);
        canvas.drawText(label, getWidth() / 2f, getHeight() / 2f, textPaint);
        // The state line's baseline sits one text size below the label's, both centred
        // horizontally.
        canvas.drawText(state, getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize(), textPaint);
    }
}
