/*
 * A horizontal row of equal-width RippleView labels; selectTab marks one label as selected and
 * dims the rest.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.welrovan.theme.store.RippleView;

import ripple.OnRippleCompleteListener;

/** The row of tab labels over a store screen's pages; the selected label stands out. */
public final class StoreTabBar extends LinearLayout {
    /**
     * Stays -1, meaning no tab is selected, until selectTab is first called.
     */
    public int selected = -1;

    public StoreTabBar(Context context) {
        this(context, null);
    }

    public StoreTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A label that tells listener once its ripple ends. */
    public RippleView addTab(CharSequence title, OnRippleCompleteListener listener) {
        RippleView tab = new RippleView(getContext());
        tab.setText(title);
        tab.setPadding(0, 24, 0, 24);
        // The padding is in raw pixels, while the minimum height is 48 dp converted by the screen
        // density.
        tab.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        tab.setOnRippleCompleteListener(listener);
        // Width 0 with weight 1 splits the row equally among the labels.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tab;
    }

    public void selectTab(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            // An index outside the children dims every label to half opacity.
            getChildAt(i).setSelected(i == index);
            getChildAt(i).setAlpha(i == index ? 1f : 0.5f);
        }
    }
}
