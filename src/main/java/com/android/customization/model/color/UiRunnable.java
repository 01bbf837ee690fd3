/*
 * Main-thread step chosen by kind. Only kind 3 does anything: it reaches the
 * WallpaperSetClickListener held by an AdClosedCallback and calls its confirm listener. Every
 * other kind does nothing.
 */
package com.android.customization.model.color;

import app.themestore.ui.AdClosedCallback;
import app.themestore.ui.WallpaperSetClickListener;

/**
 * The app's own main-thread step, beside the colour classes. Kind 3: the
 * rewarded ad of the set-wallpaper screen paid out (AdClosedCallback 1), so the action the hint
 * dialog held back runs now.
 */
public final class UiRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UiRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            // Assumes the callback's listener is a WallpaperSetClickListener; any other type fails
            // the cast.
            WallpaperSetClickListener listener = (WallpaperSetClickListener) ((AdClosedCallback) target).listener;
            // With no confirm listener set, the step quietly does nothing.
            if (listener.listener != null) {
                listener.listener.onConfirm();
            }
        }
    }
}
