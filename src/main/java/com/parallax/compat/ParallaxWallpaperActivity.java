package com.parallax.compat;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.views.LiveEffectGLSurfaceView;

import parallax.ParallaxEffect;
import render.EffectLayer;

/** Shows the current wallpaper as a parallax layer that follows the device's tilt. */
public final class ParallaxWallpaperActivity extends AppCompatActivity {
    // The wallpaper chosen in the parallax list.
    public static int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveEffectGLSurfaceView view = new LiveEffectGLSurfaceView(this, null);
        Drawable wallpaper = WallpaperManager.getInstance(this).getDrawable();
        if (wallpaper instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) wallpaper).getBitmap();
            view.renderer.layers.add(new EffectLayer(new ParallaxEffect(bitmap, 0.05f)));
        }
        setContentView(view);
    }
}
