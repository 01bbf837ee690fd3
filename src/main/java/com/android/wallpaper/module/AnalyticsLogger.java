/*
 * Holds a single Context set by the constructor; with no methods, nothing in it reads that
 * context.
 */
package com.android.wallpaper.module;

import android.content.Context;

/**
 * The wallpaper module's event logger, one per module (WallpaperModuleImpl.getAnalyticsLogger). The
 * picker's files log no event through it, so it holds only the application context it would log with.
 */
public final class AnalyticsLogger {
    public final Context context;

    public AnalyticsLogger(Context context) {
        this.context = context;
    }
}
