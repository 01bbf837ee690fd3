/*
 * Holds what a picker preview needs: the lifecycle, the activity, and the image and surface views
 * in one PreviewViews. The wallpaper and its colours start null and are set by callers once known.
 */
package com.android.customization.picker;

import android.app.Activity;
import android.view.SurfaceView;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.util.WallpaperColorWrap;

/**
 * The wallpaper behind a picker preview: the activity, the preview's views (the image a still
 * wallpaper shows in, the surface a live one draws on), the wallpaper shown, its colours once read.
 */
public final class WallpaperPreviewer {
    /** The preview's views. */
    public static final class PreviewViews {
        /**
         * Either view may be unused, depending on whether the wallpaper is still or live.
         */
        public final ImageView image;
        public final SurfaceView surface;

        PreviewViews(ImageView image, SurfaceView surface) {
            this.image = image;
            this.surface = surface;
        }
    }

    public final Lifecycle lifecycle;
    public final Activity activity;
    public final PreviewViews views;
    /**
     * Null until a wallpaper is assigned.
     */
    public WallpaperInfo wallpaper;
    /**
     * Null until the wallpaper's colours have been read.
     */
    public WallpaperColorWrap colors;

    public WallpaperPreviewer(Lifecycle lifecycle, Activity activity, ImageView imageView, SurfaceView surfaceView) {
        this.lifecycle = lifecycle;
        this.activity = activity;
        this.views = new PreviewViews(imageView, surfaceView);
    }
}
