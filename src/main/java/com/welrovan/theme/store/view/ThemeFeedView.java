/*
 * Inflates theme_feed_view into this frame and makes the whole card clickable through
 * PickerClickListener with kind 7.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.welrovan.os14.launcher.R;

/** A card that shows the store's THEME section; its open button launches that section. */
public final class ThemeFeedView extends FrameLayout {
    public ThemeFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.theme_feed_view, this, true);
        // The card is its open button (PickerClickListener 7).
        setOnClickListener(new com.android.customization.picker.theme.PickerClickListener(this, 7));
    }
}
