/*
 * Single-method callback; WallpaperSectionController implements it to cache the colours and
 * forward changed ones.
 */
package com.android.customization.picker.theme;

import com.android.wallpaper.util.WallpaperColorWrap;

/** Told a wallpaper's colours once they are read (c_2 hands them on); null when they could not be. */
public interface WallpaperColorsCallback {
    void onColorsRead(WallpaperColorWrap colors);
}
