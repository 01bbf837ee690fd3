/*
 * Reports whether setting a wallpaper failed, with its cause, or succeeded.
 */
package com.android.wallpaper.module;

public interface WallpaperSetCallback {
    void onError(Throwable th);

    void onSuccess();
}
