/*
 * Adds no behaviour to SectionView beyond being its own type, which layouts can inflate by name.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;

/** The recommended-wallpaper section: a row of wallpaper cards. */
public final class WallpaperRecommendSectionView extends SectionView {
    public WallpaperRecommendSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
