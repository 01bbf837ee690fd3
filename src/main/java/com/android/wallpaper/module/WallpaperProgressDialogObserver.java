/*
 * Ties a WallpaperSetter's progress dialog to its activity's lifecycle, so a destroyed activity
 * does not leave the dialog showing.
 */
package com.android.wallpaper.module;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * One observer is added for each apply, and all of them share the setter; the first to see
 * ON_DESTROY clears the dialog field for the others.
 */
class WallpaperProgressDialogObserver implements LifecycleEventObserver {
    public final WallpaperSetter setter;

    public WallpaperProgressDialogObserver(WallpaperSetter wallpaperSetter) {
        this.setter = wallpaperSetter;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Dismissing on destroy keeps the dialog from outliving its window, and clearing the field
        // makes any later destroy event skip this.
        if (event == Lifecycle.Event.ON_DESTROY && this.setter.dialog != null) {
            this.setter.dialog.dismiss();
            this.setter.dialog = null;
        }
    }
}
