package com.android.wallpaper.module;

import android.app.Activity;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * Applies a saved orientation to the activity once, then clears it from the setter.
 */
public final class ActivityOrientationConsumer implements Consumer {
    public final WallpaperSetter host;
    public final Activity activity;

    public ActivityOrientationConsumer(WallpaperSetter wallpaperSetter, Activity activity) {
        this.host = wallpaperSetter;
        this.activity = activity;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Integer num = (Integer) obj;
        WallpaperSetter wallpaperSetter = this.host;
        wallpaperSetter.getClass();
        Activity activity = this.activity;
        // Only requests a change when the orientation differs, which avoids a redundant
        // configuration request.
        if (activity.getRequestedOrientation() != num.intValue()) {
            activity.setRequestedOrientation(num.intValue());
        }
        // Cleared even when unchanged, so the same value is never applied twice.
        wallpaperSetter.pendingOrientation = Optional.empty();
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
