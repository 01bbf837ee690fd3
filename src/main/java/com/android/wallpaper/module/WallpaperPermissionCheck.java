/*
 * Declares a single query: whether the app of the given context may set live wallpapers directly.
 */
package com.android.wallpaper.module;

import android.content.Context;

/** Whether this app may set live wallpapers itself (it holds BIND_WALLPAPER). */
public interface WallpaperPermissionCheck {
    boolean isSupported(Context context);
}
