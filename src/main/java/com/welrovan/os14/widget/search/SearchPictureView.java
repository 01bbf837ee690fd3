/*
 * Each call to updateStyle gives the view a new rounded background in the given colour.
 */
package com.welrovan.os14.widget.search;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The search widget's picture styles (6 and 7): a rounded card in the bar colour behind the
 * widget's picture, solid for 6 and see-through for 7.
 */
public final class SearchPictureView extends ImageView {

    public SearchPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateStyle(int style, int color) {
        GradientDrawable card = new GradientDrawable();
        // 16 dp corners, for example 48 px at density 3.
        card.setCornerRadius(getResources().getDisplayMetrics().density * 16);
        card.setColor(color);
        // 0x66 is 102 of 255, about 40% opaque. Every style other than 7, not only 6, is drawn
        // fully opaque.
        card.setAlpha(style == 7 ? 0x66 : 0xFF);
        setBackground(card);
    }
}
