/*
 * Adds no behaviour to SectionView; it is only a separate type that layouts can name for this row.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;

/** The compact recommended-wallpaper row, used where the page has no room for the card row. */
public final class WallpaperRecommendSimpleSectionView extends SectionView {
    public WallpaperRecommendSimpleSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
