/*
 * Holds only the context passed to its constructor; the class has no other state or methods.
 */
package com.android.wallpaper.module;

import android.content.Context;

/** The module's image loader (WallpaperModuleImpl.getImageLoader), one per application. */
public final class TaskRunner {
    public final Context context;

    public TaskRunner(Context context) {
        this.context = context;
    }
}
