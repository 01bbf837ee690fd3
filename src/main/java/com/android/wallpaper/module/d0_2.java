package com.android.wallpaper.module;

/** Kept under the shrinker's name: asked to show the wallpaper section's current wallpapers again (f). */
public interface d0_2 {
    void c();
}
