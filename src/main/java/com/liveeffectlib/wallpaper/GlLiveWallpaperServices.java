/*
 * Runs the base wallpaper with isLiveEffect true, so the engine reads the "live_effect" settings
 * and the picture effect and skips the light band. It keeps its running flag apart from
 * LiveWallpaperServices.running.
 */
package com.liveeffectlib.wallpaper;

/**
 * Stand-in for the GL variant of the live-effect wallpaper: no GL renderer runs here, so it
 * draws on a canvas as LiveWallpaperServices does, the live effect's settings, under its own
 * running flag.
 */
public final class GlLiveWallpaperServices extends LiveWallpaperServices {
    public static boolean running;

    @Override
    protected void setRunning(boolean running) {
        // This override replaces the base one, so the base class's flag is not changed by this
        // service.
        GlLiveWallpaperServices.running = running;
    }

    @Override
    protected boolean isLiveEffect() {
        return true;
    }
}
