/*
 * Hosts a WallpaperSetFragment in the content view and gives it the launch intent's extras
 * unchanged as its arguments.
 */
package com.android.wallpaper.picker;

import android.os.Bundle;

import iconpicker.WallpaperSetFragment;

/**
 * Full-screen preview of the wallpaper in the "com.android.wallpaper.picker.wallpaper_info" extra,
 * with the button that sets it.
 */
public final class PreviewActivity extends BasePreviewActivity {
    /** The preview's mode for the next launch; 0 shows the wallpaper as the home screen. */
    public static int previewMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the fragment manager restores the fragment
        // along with its arguments.
        if (savedInstanceState == null) {
            WallpaperSetFragment fragment = new WallpaperSetFragment();
            fragment.setArguments(getIntent().getExtras());
            // commitNow adds the fragment synchronously, so it exists before onCreate returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }
}
