package com.android.customization.picker;

import android.app.Activity;
import android.view.SurfaceView;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.util.WallpaperColorWrap;

/**
 * The wallpaper behind a picker preview: a (the activity), d (the preview's views: c the image
 * a still wallpaper shows in, the surface a live one draws on), e the wallpaper shown, f its
 * colours once read.
 */
public final class WallpaperPreviewer {
    /** The preview's views. */
    public static final class PreviewViews {
        public final ImageView c;
        public final SurfaceView surface;

        PreviewViews(ImageView c, SurfaceView surface) {
            this.c = c;
            this.surface = surface;
        }
    }

    public final Lifecycle lifecycle;
    public final Activity a;
    public final PreviewViews d;
    public WallpaperInfo e;
    public WallpaperColorWrap f;

    public WallpaperPreviewer(Lifecycle lifecycle, Activity activity, ImageView imageView, SurfaceView surfaceView) {
        this.lifecycle = lifecycle;
        this.a = activity;
        this.d = new PreviewViews(imageView, surfaceView);
    }
}
