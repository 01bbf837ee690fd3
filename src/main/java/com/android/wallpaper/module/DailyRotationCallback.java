/*
 * Reports the outcome of a daily rotation as two wallpapers and a status code.
 */
package com.android.wallpaper.module;

import recommend.RecommendedWallpaper;

public interface DailyRotationCallback {
    void onRotationLogged(RecommendedWallpaper wallpaper, RecommendedWallpaper newWallpaper, int rotationStatus);
}
