/*
 * Lets tests read back the home-screen wallpaper as a drawable: getDrawable is answered from the
 * bitmap the parent shadow recorded for FLAG_SYSTEM, wrapped with the application's resources.
 */
package com.android.wallpaper.picker;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/** Robolectric keeps a set wallpaper but gives no drawable of it; a phone gives the home one. */
@Implements(WallpaperManager.class)
public class ShadowHomeWallpaper extends ShadowWallpaperManager {
    @Implementation
    protected Drawable getDrawable() {
        Bitmap home = getBitmap(WallpaperManager.FLAG_SYSTEM);
        // With no home bitmap set, null is returned instead of an empty drawable.
        return home == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), home);
    }
}
