/*
 * Defines how callers obtain module-wide services: a component for a context, the asset cache, the
 * preference store and a bitmap section factory, plus a wallpaper setter built fresh from the
 * given options on each request.
 */
package com.android.wallpaper.module;

import android.content.Context;

import com.android.wallpaper.model.WallpaperInfo;

import app.graphics.WallpaperSectionFactory;
import preferences.PreferenceStore;

public interface WallpaperModule {
    ModuleComponent getComponent(Context context);

    /**
     * Fetch asset cache instance
     */
    AssetCache getAssetCache();

    WallpaperSetter createWallpaperSetter(WallpaperInfo wallpaperInfo,
                                                    int destination, boolean isLoggingEnabled,
                                                    boolean showDialog, boolean finishOnComplete);

    /**
     * Preferences
     */
    PreferenceStore getPreferences(Context context);

    WallpaperSectionFactory getBitmapLoader(Context context);
}
