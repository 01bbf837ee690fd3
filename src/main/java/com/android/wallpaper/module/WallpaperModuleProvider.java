/*
 * Provides the process-wide WallpaperModule, built lazily under the class lock. It replaces a few
 * factory methods of WallpaperModuleImpl with plain new instances. It returns itself as the
 * component for every context, so every context is served by the same objects.
 */
package com.android.wallpaper.module;

import android.content.Context;

import com.android.wallpaper.model.WallpaperInfo;

import app.graphics.WallpaperSectionFactory;

/**
 * The one wallpaper module of the process, made on first use: its shared objects come from
 * WallpaperModuleImpl's getters, and it is its own component.
 */
public final class WallpaperModuleProvider extends WallpaperModuleImpl implements ModuleComponent {
    private static WallpaperModuleProvider module;

    /**
     * Synchronized so that concurrent first calls create only one module; later calls return the
     * stored one.
     */
    public static synchronized WallpaperModule getInstance() {
        if (module == null) {
            module = new WallpaperModuleProvider();
        }
        return module;
    }

    /**
     * Delegates to getInstance, so both names return the same instance.
     */
    public static WallpaperModule getModule() {
        return getInstance();
    }

    @Override
    public ModuleComponent getComponent(Context context) {
        return this;
    }

    @Override
    public WallpaperSetter createWallpaperSetter(WallpaperInfo wallpaperInfo, int destination, boolean isLoggingEnabled,
                                                 boolean showDialog, boolean finishOnComplete) {
        // Ignores every argument and returns a setter whose store and preferences are null.
        return new WallpaperSetter();
    }

    @Override
    public WallpaperSectionFactory getBitmapLoader(Context context) {
        // Returns a new factory on each call; nothing is cached.
        return new WallpaperSectionFactory();
    }
}
