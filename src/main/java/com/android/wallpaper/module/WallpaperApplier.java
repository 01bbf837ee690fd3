package com.android.wallpaper.module;

/** Applies a wallpaper; LongPressHandler's index constructor holds one, and no line calls it yet. */
public interface WallpaperApplier {
}
