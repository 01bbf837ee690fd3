/*
 * Inflates the feed item layout into this frame and makes the whole card clickable through
 * PickerClickListener with kind 5.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.welrovan.os14.launcher.R;

/** A card that shows the store's LIVE_WALLPAPER section; its open button launches that section. */
public final class LiveWallpaperFeedView extends FrameLayout {
    public LiveWallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated layout becomes this frame's child.
        LayoutInflater.from(context).inflate(R.layout.wallpaper_feed_item_view, this, true);
        // The card is its open button (PickerClickListener 5).
        setOnClickListener(new com.android.customization.picker.theme.PickerClickListener(this, 5));
    }
}
