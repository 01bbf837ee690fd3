/*
 * Section row that remembers a Switch added directly to it and puts an ActionClickListener on the
 * whole row.
 */
package com.android.customization.picker.themedicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

import com.android.wallpaper.picker.SectionView;

import launcher.click.ActionClickListener;

/**
 * The "colour all icons" (themed icons) row: a tap anywhere on it flips its switch
 * (ActionClickListener 0), as a tap on the switch itself does.
 */
public final class ThemedIconSectionView extends SectionView {
    /**
     * The last Switch added as a direct child; null until one is added.
     */
    public Switch mExpandAnimatedSection;

    public ThemedIconSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ActionClickListener(this, 0));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // onViewAdded fires only for direct children, so a Switch nested inside another layout is
        // never picked up.
        if (child instanceof Switch) {
            mExpandAnimatedSection = (Switch) child;
        }
    }
}
