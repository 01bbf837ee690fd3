/*
 * Stores its height in a static field on every size change, so the latest height can be read
 * without holding a reference to the view.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;

/** The wallpaper section's view; itemHeight is the height it last took, for the page's toolbar. */
public final class WallpaperSectionView extends SectionView {
    public static int itemHeight;

    public WallpaperSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Every instance writes to the same static field, so with two section views the last one
        // resized wins; it stays 0 until the first layout.
        itemHeight = height;
    }
}
